// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served):
// the item type a multi-type adapter picks its layout by.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
