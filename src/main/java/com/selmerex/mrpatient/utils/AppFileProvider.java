package com.selmerex.mrpatient.utils;

import androidx.core.content.FileProvider;

/**
 * The FileProvider of the "&lt;package&gt;.provider" authority. A second provider class is needed
 * because one FileProvider entry cannot serve two authorities.
 */
public class AppFileProvider extends FileProvider {
}
