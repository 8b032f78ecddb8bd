/*
 * Answers data-binding lookups for a module with no bound layouts: the layout-id map is empty, the
 * only BR name is "_all" at 0, and it lists no other mapper. Both getDataBinder overloads check a
 * view's tag only when the layout id is registered, which the empty array never allows, and then
 * return null.
 */
package com.common.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The common module's mapper: it holds no data-binding layouts, so both getDataBinder overloads
 * return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray viewTagLayoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent components, View view, int id) {

        // SparseIntArray.get returns 0 for an absent key, so with an empty array this condition is
        // false for every id.
        if ((viewTagLayoutIds.get(id) > 0)) {
            if ((view.getTag()) == (null)) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This module depends on no other mapper.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
        return result;
    }

    @Override
    public int getLayoutId(String key) {
        // A null key maps to 0, the same result as an unknown key.
        if (key == null) {
            return 0;
        }
        Integer tmpVal = com.common.module.DataBinderMapperImpl.LayoutIdMap.layoutIds.get(key);
        // The map is empty, so every non-null key also comes back as 0.
        return tmpVal == null ? 0 : (tmpVal).intValue();
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get gives null for any id other than 0.
        return com.common.module.DataBinderMapperImpl.BrIdStrings.brIds.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent components, View[] views, int id) {

        // A null or empty array returns here, before views[0] is read.
        if ((views == (null)) || ((views).length == (0))) {
            return null;
        }
        if ((viewTagLayoutIds.get(id) > 0)) {
            if ((views[0].getTag()) == (null)) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static class BrIdStrings {
        static final SparseArray<String> brIds = new SparseArray<String>(1);
        static {
            brIds.put(0, "_all");
        }
    }
}
