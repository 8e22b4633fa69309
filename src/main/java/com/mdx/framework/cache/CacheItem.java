package com.mdx.framework.cache;

import java.util.List;

/**
 * One entry of a memory cache: the cached object, its size in bytes (calcMemSize, taken by init)
 * and a qualification that compare checks against a request.
 */
public abstract class CacheItem<T, Q, C> {
	protected String tag;
	private T item;
	private Q qualification;
	/**
	 * 0 until init has run.
	 */
	private long memSize;

	public CacheItem(T item) {
		this.item = item;
	}

	/** Called by subclasses once their fields are set; measures the entry. */
	protected void init() {
		// Subclasses call this after setting their fields, because calcMemSize reads them.
		memSize = calcMemSize();
	}

	public T getItem() {
		return item;
	}

	public Q getQualification() {
		return qualification;
	}

	public void setQualification(Q qualification) {
		this.qualification = qualification;
	}

	public long getMemSize() {
		return memSize;
	}

	/** True when the entry may no longer be served. */
	public abstract boolean isDirty();

	/**
	 * Bytes the entry holds, read once by init and not updated later.
	 */
	protected abstract long calcMemSize();

	/** Releases the cached object. */
	public abstract void destory();

	/** 0 when this entry satisfies the request q, otherwise non-zero. */
	public abstract int compare(Q q, C c);

	/** Releases every entry of the list and empties it. */
	public abstract void clearList(List<?> list);
}
