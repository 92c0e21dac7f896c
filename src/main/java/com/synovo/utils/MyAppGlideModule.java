package com.synovo.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The AppGlideModule entry point. Omit if no custom Options, components,
 * or ModelLoaders are required.
 * <p>
 * If there is more than one module with AppGlideModule then an error will occur
 * at compile-time. If used, then the name of the default module's class will
 * be "GlideApp".
 */
@com.bumptech.glide.annotation.GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
