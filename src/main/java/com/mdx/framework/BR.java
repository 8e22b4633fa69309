package com.mdx.framework;

/**
 * 模仿android编译生成BR系统
 */
public class BR {
	/** 全局刷新*/
    public static final int _all = 0;
    /** 全局Fragment刷新*/
    public static final int F = 1;
    /** 全局自定义View刷新*/
    public static final int P = 2;
    /** 全局Item刷新*/
    public static final int item = 3;
    
    
}
