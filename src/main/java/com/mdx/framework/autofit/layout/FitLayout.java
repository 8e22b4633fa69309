/*
 * Contract for storing and returning three untyped API objects, one each for save, load and
 * update.
 */
package com.mdx.framework.autofit.layout;

/**
 * 页面保存、加载、更新接口的存取
 */
public interface FitLayout {

	public void setSaveApi(Object api);

	public Object getSaveApi();

	public void setLoadApi(Object api);

	public Object getLoadApi();

	public void setUpdateApi(Object api);

	public Object getUpdateApi();
}
