/*
 * Receives the full category list that TypePresenterV2 loads.
 */
package com.torratix.xiaoshuo.present.type;

import com.torratix.xiaoshuo.bean.TypeData;

import java.util.List;

public interface TypeViewV2 {
    void showType(List<TypeData> typeData);
}
