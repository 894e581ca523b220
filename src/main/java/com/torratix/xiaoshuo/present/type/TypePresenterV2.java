/*
 * Fetches the category list from KoudaiPaths.categoryPath and forwards the parsed TypeData array
 * unchanged to a TypeViewV2.
 */
package com.torratix.xiaoshuo.present.type;

import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.KoudaiPaths;
import com.torratix.xiaoshuo.bean.TypeData;

import java.util.List;

public class TypePresenterV2 {

    TypeViewV2 mView;

    public TypePresenterV2(TypeViewV2 view) {
        mView = view;
    }

    /**
     * Takes no parameters, and the view gets the whole array in one call. Only the array callback
     * calls the view, so single-object replies and errors produce no view call.
     */
    public void showType() {
        HttpUtil.request(KoudaiPaths.categoryPath, TypeData.class)
                .setCacheMode(5)
                .callback(new RequestCallback<TypeData>() {
                    @Override
                    public void onSuccess(TypeData typeData, String response, boolean isCache) {

                    }

                    @Override
                    public void onSuccessArr(List<TypeData> typeData, String response, boolean isCache) {
                        mView.showType(typeData);
                    }
                }).getAsync();
    }
}
