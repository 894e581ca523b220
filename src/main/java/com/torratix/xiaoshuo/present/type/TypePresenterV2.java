package com.torratix.xiaoshuo.present.type;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f;
import com.torratix.xiaoshuo.bean.TypeData;

import java.util.List;

public class TypePresenterV2 {

    TypeViewV2 mView;

    public TypePresenterV2(TypeViewV2 view) {
        mView = view;
    }

    public void showType() {
        // Fetches the category list and passes it to the view unchanged. No error callback is
        // overridden here.
        a_2.a( "/koudai/category.json", TypeData.class)
                .d(5)
                .d(new f<TypeData>() {
                    @Override
                    public void onSuccess(TypeData typeData, String response, boolean isCache) {

                    }

                    @Override
                    public void onSuccessArr(List<TypeData> typeData, String response, boolean isCache) {
                        mView.showType(typeData);
                    }
                }).c();
    }
}
