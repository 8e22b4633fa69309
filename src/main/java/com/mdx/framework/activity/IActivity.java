package com.mdx.framework.activity;

import android.content.Context;
import android.view.View;

import com.mdx.framework.utility.handle.MHandler;
import com.mdx.framework.widget.pagerecycleview.viewhold.MViewHold;

/**
 * 
 * 创建一个activity的接口抽象
 */
public interface IActivity {

    /** 关闭当前页面 */
    void finish();

    /**
		 * 取得消息接收器
		 * 
		 * @return 返回消息接收器
		 */
    MHandler getHandler();

    /**
		 * 删除
		 * 
		 * @return MViewHold
		 */
    MViewHold delete();
    
    /** 获取上下文 */
	Context getContext();

	/** 调用findviewbyid */
	View findViewById(int id);

	/**
		 * 是否可见
		 * 
		 * @return <font color=red>ture 可见</font>
		 */
	boolean getResumed();

	/** 获取contentview */
	View getContextView();

	/**
		 * 信息控制
		 * 
		 * @param type
		 * @param tag
		 */
	void disposeMsg(int type , Object tag);
}
