package com.mdx.framework.autofit;

/**
 * Auto-fit host; only its type is used (SetFrag.act).
 */
public class AutoFit {
}
