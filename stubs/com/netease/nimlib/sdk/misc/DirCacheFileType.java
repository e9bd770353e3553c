// Stand-in for the NIM SDK's cache folder kinds; each is a folder under SDKOptions.sdkStorageRootPath.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO, THUMB, IMAGE, VIDEO, OTHER
}
