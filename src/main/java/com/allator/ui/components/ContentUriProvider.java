package com.allator.ui.components;

import androidx.core.content.FileProvider;

/**
 * Shares the app's picture files (camera output) as content:// Uris through the inherited
 * getUriForFile(Context, authority, File); the authority is the package name + ".fileprovider".
 */
public class ContentUriProvider extends FileProvider {
}
