package com.quatanex.gamework;

/*
 * 应用编译配置类
 */
public final class BuildConfig {
	/* True if is debug */
	public static final boolean DEBUG = true;
}
