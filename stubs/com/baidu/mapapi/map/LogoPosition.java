// Stand-in for Baidu map SDK's LogoPosition (no logo is drawn).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionCenterTop
}
