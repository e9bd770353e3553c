package com.valvaren.shengda.widget.library.base.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 的注解处理器据此生成 GlideApp
 */
@GlideModule
public final class ShengdaGlideModule extends AppGlideModule {
}
