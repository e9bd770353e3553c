/*
 * Subclasses FileProvider without changes, giving the app a provider class of its own.
 */
package com.valvaren.shengda.base.app;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
