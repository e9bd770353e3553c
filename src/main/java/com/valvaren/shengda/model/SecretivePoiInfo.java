/*
 * Baidu map PoiInfo whose constructor presets fixed name and address text shown in place of a real
 * location.
 */
package com.valvaren.shengda.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class SecretivePoiInfo extends PoiInfo {

    public SecretivePoiInfo(){
        name = "位置保密";
        address = "不显示位置";
    }
}
