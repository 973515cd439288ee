/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.baidu.tieba.pluginPhotoLive;

public class Static {
}
