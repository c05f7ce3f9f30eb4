package com.quavavia.sdklib.open;

import android.support.v4.content.FileProvider;

/**
 * 安装包的 FileProvider, 授权 <package>.llsdk_fileprovider, 路径见 res/xml/llsdk_filepaths.xml
 */
public class LLFileProvider extends FileProvider {
}
