/*
 * Groups companies under one index letter; the letter is "#" until it is set.
 */
package com.daltetia.hjwg.utils;

import com.daltetia.hjwg.proto.MCompany;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SortModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The list starts empty and setCompanies replaces it by reference, so later changes to the
	 * caller's list show up here.
	 */
	private List<MCompany> companies=new ArrayList();
	private String sortLetters = "#";// 显示数据拼音的首字母

	public  List<MCompany> getCompanies() {
		return companies;
	}

	public  void setCompanies(List<MCompany> companies) {
		this.companies = companies;
	}

	

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
