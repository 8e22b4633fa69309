/*
 * Caches three server results in one process-wide instance: the company list, the area list and
 * the petition tags. Each getter first records its listener. If the cache is empty it starts a
 * load whose reply reaches the matching *Back method, which stores the result and then notifies.
 * If the cache is full it answers at once. Each kind keeps only one listener, so a second call
 * made before the reply replaces the first, and only the later caller is notified. clear() empties
 * all three caches so the next calls load again.
 */
package com.daltetia.hjwg.utils;

import android.content.Context;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.proto.MCompanyList;

public class ApiData {
    private MCompanyList companyList;
    private MAreaList areaList;

    private ApiResultListener MCompanyAllListener;//全部企业返回回调
    private ApiResultListener MAreaListListener;//商圈返回回调

    private ApiData() {
    }

    public static ApiData getInstance() {
        return ApiDataHolder.instance;
    }

    /**
     * The holder class builds the instance only when it is first loaded, which happens on the
     * first getInstance call.
     */
    private static class ApiDataHolder {
        private static final ApiData instance = new ApiData();
    }

    public interface ApiResultListener {
        public void apiDataBack(Object result);
    }

    /**
     * 清空缓存数据
     */
    public void clear() {
        companyList = null;
        areaList = null;
        petitionTags = null;
    }

    public void getMCompanyAll(Context context, ApiResultListener listener) {
        this.MCompanyAllListener = listener;
        if (companyList == null) {
            // The string matches the name of companyBack below, the only method apart from clear
            // that writes companyList.
            ApisFactory.getApiMCompanyAll().load(context, this, "companyBack");
        } else {
            if (MCompanyAllListener != null) {
                MCompanyAllListener.apiDataBack(companyList);
            }
        }
    }

    /**
     * The reply is stored even if it is null, so a null reply leaves the cache empty and the next
     * call loads again.
     */
    public void companyBack(MCompanyList mm, Son son) {
        this.companyList = mm;
        if (MCompanyAllListener != null) {
            MCompanyAllListener.apiDataBack(companyList);
        }
    }

    public void getMAreaList(Context context, ApiResultListener listener) {
        this.MAreaListListener = listener;
        if (areaList == null) {
            ApisFactory.getApiMAreaList().load(context, this, "areaBack", 1.0);
        } else {
            if (MAreaListListener != null) {
                MAreaListListener.apiDataBack(areaList);
            }
        }
    }

    public void areaBack(MAreaList mm, Son son) {
        this.areaList = mm;
        if (MAreaListListener != null) {
            MAreaListListener.apiDataBack(areaList);
        }
    }

    //诉求分类数据
    private MRet petitionTags;
    private ApiResultListener PetitionTagsListener;//诉求分类返回回调

    public void getPetitionTags(Context context, ApiResultListener listener) {
        this.PetitionTagsListener = listener;
        if (petitionTags == null) {
            // "petition" is the code passed to the system-parameter lookup; the result is matched
            // to petitionTagsBack by name.
            ApisFactory.getApiMSysParamByCode().load(context, this, "petitionTagsBack","petition");
        } else {
            if (PetitionTagsListener != null) {
                PetitionTagsListener.apiDataBack(petitionTags);
            }
        }
    }

    public void petitionTagsBack(MRet mm, Son son) {
        this.petitionTags = mm;
        if (PetitionTagsListener != null) {
            PetitionTagsListener.apiDataBack(petitionTags);
        }
    }
}
