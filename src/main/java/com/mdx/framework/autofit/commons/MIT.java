package com.mdx.framework.autofit.commons;

/**
 * Auto-fit item; only its type is used (SetFrag.mits).
 */
public class MIT {
}
