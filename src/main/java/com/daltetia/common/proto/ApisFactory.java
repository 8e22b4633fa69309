/*
 * Supplies static no-argument factory methods, one for each Api type imported from the common and
 * hjwg apis packages, and each one returns a newly constructed instance. No state is kept between
 * calls and no method calls another, so they can be called in any order. Whatever a caller then
 * sets on the returned object belongs to that object alone. Two calls to the same method give two
 * distinct objects, so comparing them with == is false.
 */
package com.daltetia.common.proto;

import com.daltetia.common.proto.apis.ApiMChangePassword;
import com.daltetia.common.proto.apis.ApiMCountNotify;
import com.daltetia.common.proto.apis.ApiMDelNotify;
import com.daltetia.common.proto.apis.ApiMFeedback;
import com.daltetia.common.proto.apis.ApiMLogin;
import com.daltetia.common.proto.apis.ApiMLogout;
import com.daltetia.common.proto.apis.ApiMNewsList;
import com.daltetia.common.proto.apis.ApiMNotify;
import com.daltetia.common.proto.apis.ApiMNotifyList;
import com.daltetia.common.proto.apis.ApiMReadNotify;
import com.daltetia.common.proto.apis.ApiMSysParamByCode;
import com.daltetia.common.proto.apis.ApiMSysParams;
import com.daltetia.common.proto.apis.ApiMUpdateUserInfo;
import com.daltetia.common.proto.apis.ApiMUploadFile;
import com.daltetia.common.proto.apis.ApiMUserInfo;
import com.daltetia.common.proto.apis.ApiMYearString;
import com.daltetia.hjwg.proto.apis.ApiMAddExamine;
import com.daltetia.hjwg.proto.apis.ApiMAddExamineLog;
import com.daltetia.hjwg.proto.apis.ApiMAddPatrol;
import com.daltetia.hjwg.proto.apis.ApiMAddPetition;
import com.daltetia.hjwg.proto.apis.ApiMAddReform;
import com.daltetia.hjwg.proto.apis.ApiMAddReformLog;
import com.daltetia.hjwg.proto.apis.ApiMAreaList;
import com.daltetia.hjwg.proto.apis.ApiMCompanyAll;
import com.daltetia.hjwg.proto.apis.ApiMCompanyDetail;
import com.daltetia.hjwg.proto.apis.ApiMCompanyEdit;
import com.daltetia.hjwg.proto.apis.ApiMCompanyList;
import com.daltetia.hjwg.proto.apis.ApiMCompanyReport;
import com.daltetia.hjwg.proto.apis.ApiMDelPatrol;
import com.daltetia.hjwg.proto.apis.ApiMExamine;
import com.daltetia.hjwg.proto.apis.ApiMExamineList;
import com.daltetia.hjwg.proto.apis.ApiMExamineReport;
import com.daltetia.hjwg.proto.apis.ApiMMap;
import com.daltetia.hjwg.proto.apis.ApiMPatrol;
import com.daltetia.hjwg.proto.apis.ApiMPatrolList;
import com.daltetia.hjwg.proto.apis.ApiMPetitionList;
import com.daltetia.hjwg.proto.apis.ApiMReform;
import com.daltetia.hjwg.proto.apis.ApiMReformDel;
import com.daltetia.hjwg.proto.apis.ApiMReformList;
import com.daltetia.hjwg.proto.apis.ApiMSignin;
import com.daltetia.hjwg.proto.apis.ApiMSigninList;
import com.daltetia.hjwg.proto.apis.ApiMSigninMap;
import com.daltetia.hjwg.proto.apis.ApiMUserList;
import com.daltetia.hjwg.proto.apis.ApiMUserPatrolReport;
import com.daltetia.hjwg.proto.apis.ApiMUserReport;
import com.daltetia.hjwg.proto.apis.ApiMXslwCompanyReport;
import com.daltetia.hjwg.proto.apis.ApiMXslwReformReport;

/**
 * Declares only static methods and no fields, so callers reach it through the class name; adding
 * an Api type takes one more import plus one more method of this same shape.
 */
public class ApisFactory {

	/**
	 * The methods from here through getApiMYearString return types from the common apis package.
	 */
	public static ApiMNewsList getApiMNewsList() {
		return new ApiMNewsList();
	}

	/**
	 * Like every method here it does no caching, so an object it returns is never handed to a
	 * later caller and changes made to it stay with the caller who received it.
	 */
	public static ApiMUploadFile getApiMUploadFile() {
		return new ApiMUploadFile();
	}

	public static ApiMFeedback getApiMFeedback() {
		return new ApiMFeedback();
	}

	public static ApiMSysParams getApiMSysParams() {
		return new ApiMSysParams();
	}

	/**
	 * Kept separate from getApiMSysParams because no method takes an argument to select a type;
	 * the caller picks the Api type by picking the method.
	 */
	public static ApiMSysParamByCode getApiMSysParamByCode() {
		return new ApiMSysParamByCode();
	}

	public static ApiMNotifyList getApiMNotifyList() {
		return new ApiMNotifyList();
	}

	public static ApiMNotify getApiMNotify() {
		return new ApiMNotify();
	}

	public static ApiMDelNotify getApiMDelNotify() {
		return new ApiMDelNotify();
	}

	public static ApiMReadNotify getApiMReadNotify() {
		return new ApiMReadNotify();
	}

	public static ApiMCountNotify getApiMCountNotify() {
		return new ApiMCountNotify();
	}

	public static ApiMYearString getApiMYearString() {
		return new ApiMYearString();
	}

	/**
	 * From here through getApiMXslwReformReport the returned types come from the hjwg apis
	 * package, so this class in the common package compiles only when that package is present.
	 */
	public static ApiMUserPatrolReport getApiMUserPatrolReport() {
		return new ApiMUserPatrolReport();
	}

	public static ApiMCompanyAll getApiMCompanyAll() {
		return new ApiMCompanyAll();
	}

	public static ApiMCompanyList getApiMCompanyList() {
		return new ApiMCompanyList();
	}

	public static ApiMCompanyDetail getApiMCompanyDetail() {
		return new ApiMCompanyDetail();
	}

	public static ApiMCompanyEdit getApiMCompanyEdit() {
		return new ApiMCompanyEdit();
	}

	public static ApiMCompanyReport getApiMCompanyReport() {
		return new ApiMCompanyReport();
	}

	public static ApiMXslwCompanyReport getApiMXslwCompanyReport() {
		return new ApiMXslwCompanyReport();
	}

	public static ApiMExamineReport getApiMExamineReport() {
		return new ApiMExamineReport();
	}

	public static ApiMExamineList getApiMExamineList() {
		return new ApiMExamineList();
	}

	public static ApiMExamine getApiMExamine() {
		return new ApiMExamine();
	}

	public static ApiMAddExamine getApiMAddExamine() {
		return new ApiMAddExamine();
	}

	public static ApiMAddExamineLog getApiMAddExamineLog() {
		return new ApiMAddExamineLog();
	}

	public static ApiMUserList getApiMUserList() {
		return new ApiMUserList();
	}

	public static ApiMAreaList getApiMAreaList() {
		return new ApiMAreaList();
	}

	public static ApiMMap getApiMMap() {
		return new ApiMMap();
	}

	public static ApiMSigninMap getApiMSigninMap() {
		return new ApiMSigninMap();
	}

	public static ApiMSigninList getApiMSigninList() {
		return new ApiMSigninList();
	}

	public static ApiMSignin getApiMSignin() {
		return new ApiMSignin();
	}

	public static ApiMUserReport getApiMUserReport() {
		return new ApiMUserReport();
	}

	public static ApiMPatrolList getApiMPatrolList() {
		return new ApiMPatrolList();
	}

	public static ApiMPatrol getApiMPatrol() {
		return new ApiMPatrol();
	}

	public static ApiMAddPatrol getApiMAddPatrol() {
		return new ApiMAddPatrol();
	}

	/**
	 * Each method declares the exact concrete class as its return type rather than a shared
	 * supertype, so callers can use that class's own members without a cast.
	 */
	public static ApiMDelPatrol getApiMDelPatrol() {
		return new ApiMDelPatrol();
	}

	public static ApiMPetitionList getApiMPetitionList() {
		return new ApiMPetitionList();
	}

	public static ApiMAddPetition getApiMAddPetition() {
		return new ApiMAddPetition();
	}

	public static ApiMReformList getApiMReformList() {
		return new ApiMReformList();
	}

	public static ApiMReform getApiMReform() {
		return new ApiMReform();
	}

	public static ApiMReformDel getApiMReformDel() {
		return new ApiMReformDel();
	}

	public static ApiMAddReform getApiMAddReform() {
		return new ApiMAddReform();
	}

	public static ApiMAddReformLog getApiMAddReformLog() {
		return new ApiMAddReformLog();
	}

	public static ApiMXslwReformReport getApiMXslwReformReport() {
		return new ApiMXslwReformReport();
	}

	/**
	 * This last group returns common-package types again; it sits after the hjwg group rather than
	 * with the other common types at the top.
	 */
	public static ApiMLogin getApiMLogin() {
		return new ApiMLogin();
	}

	public static ApiMChangePassword getApiMChangePassword() {
		return new ApiMChangePassword();
	}

	public static ApiMLogout getApiMLogout() {
		return new ApiMLogout();
	}

	public static ApiMUserInfo getApiMUserInfo() {
		return new ApiMUserInfo();
	}

	public static ApiMUpdateUserInfo getApiMUpdateUserInfo() {
		return new ApiMUpdateUserInfo();
	}
}
