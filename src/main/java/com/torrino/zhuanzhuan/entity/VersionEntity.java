/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.torrino.zhuanzhuan.entity;

public class VersionEntity {
}
