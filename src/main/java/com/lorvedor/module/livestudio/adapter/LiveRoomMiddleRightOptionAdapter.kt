/*
 * Shows a list of room option views, where each OptionItem brings its own view binding and the
 * list only supplies an empty placeholder row for it. onBindViewHolder picks a bind helper by the
 * item's type. The helper picks a size and, for some types, casts the binding to a concrete class.
 * It then calls attachBinding, which moves the item's view into the row, right-aligned, and runs a
 * per-type hook after the view is attached. Because the option view belongs to the item rather
 * than to the holder, the same view can move from one recycled row to another.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.databinding.LayoutLiveRoomOptionViewPlaceholderBinding
import com.lorvedor.module.livestudio.databinding.OperationItemExclusiveCarBinding
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemPkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemRedPackageBinding
import com.brivatix.commen.util.DensityUtil

/**
 * 房间中按钮列表
 */
class LiveRoomMiddleRightOptionAdapter<VB : ViewBinding>
    : BaseViewBindingAdapter<OptionItem<VB>, LayoutLiveRoomOptionViewPlaceholderBinding>(
    mutableListOf(),
    LayoutLiveRoomOptionViewPlaceholderBinding::class.java
) {

    /**
     * Every MiddleRightIconOptionType value has a branch, so adding a new enum value without a
     * branch here leaves that row as an empty placeholder. TYPE_GRAB_SEAT reuses the common image
     * path.
     */
    override fun onBindViewHolder(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        position: Int
    ) {
        when (data[position].type) {
            MiddleRightIconOptionType.TYPE_IMAGE -> {
                bindCommonImage(holder, data[position])
            }

            MiddleRightIconOptionType.TYPE_LIVE_SOLO -> {
                bindSolo(holder, data[position])
            }

            MiddleRightIconOptionType.TYPE_PK -> {
                bindPk(holder, data[position])
            }

            MiddleRightIconOptionType.TYPE_FIRST_RECHARGE -> {
                bindFirstRecharge(holder, data[position])
            }

            MiddleRightIconOptionType.TYPE_MIC_LINK -> {
                bindMicLink(holder, data[position])
            }

            MiddleRightIconOptionType.TYPE_EXCLUSIVE_CAR -> {
                bindExclusiveCar(holder, data[position])
            }
            MiddleRightIconOptionType.TYPE_RED_PACKAGE -> {
                bindRedPackage(holder, data[position])
            }
            MiddleRightIconOptionType.TYPE_GRAB_SEAT -> {
                bindCommonImage(holder, data[position])
            }
        }
    }

    /**
     * 通用图片
     */
    private fun bindCommonImage(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        item: OptionItem<VB>
    ) {
        // The same 38 dp value is passed as both width and height, so the option is laid out as a
        // square.
        val size = DensityUtil.dp2px(holder.context, 38f)
        attachBinding(
            holder,
            item.binding,
            size,
            size,
            { _, _ -> }
        )
    }

    /**
     * 豪华座驾
     */
    private fun bindExclusiveCar(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        item: OptionItem<VB>
    ) {
        // The cast requires that an item of this type carries an OperationItemExclusiveCarBinding.
        // Any other binding throws ClassCastException at bind time. No size is passed, so the view
        // wraps its content.
        attachBinding(holder, item.binding as OperationItemExclusiveCarBinding, function = { _, _ -> }
        )
    }

    /**
     * 首充入口
     */
    private fun bindFirstRecharge(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        item: OptionItem<VB>
    ) {
        // First-recharge options use a smaller 35 dp square instead of the 38 dp used for common
        // images.
        val size = DensityUtil.dp2px(holder.context, 35f)
        attachBinding(holder, item.binding, size, size,
            { _, _ -> })
    }

    private fun bindMicLink(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        item: OptionItem<VB>
    ) {
        // The cast to OperationItemMicLinkBinding must match the item's type, just as in the other
        // typed helpers.
        attachBinding(
            holder,
            item.binding as OperationItemMicLinkBinding
        ) { container, viewBinding -> }
    }
    private fun bindRedPackage(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        item: OptionItem<VB>
    ) {
        attachBinding(
            holder,
            item.binding as OperationItemRedPackageBinding
        ) { _, _ -> }
    }
    /**
     * Pk
     */
    private fun bindPk(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        item: OptionItem<VB>
    ) {
        attachBinding(holder, item.binding as OperationItemPkBinding, function = { _, _ -> })
    }

    /**
     * 独播
     */
    private fun bindSolo(
        holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
        item: OptionItem<VB>
    ) {
        attachBinding(holder, item.binding as OperationItemLiveSoloBinding, function = { _, _ -> })
    }

    /**
     * 在页面中添加按钮
     */
    private fun <B : ViewBinding> attachBinding(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>,
                                              binding: B,
                                              width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                                              height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                                              function: (ViewGroup, B) -> Unit) {

        // A recycled row may still hold the previous item's view, so the row is emptied before the
        // new view is added.
        holder.binding.root.removeAllViews()

        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere, for example to another row. Clearing that old parent frees the view to move
        // here.
        binding.root.parent?.let { (it as ViewGroup).removeAllViews() }
        holder.binding.root.addView(
            binding.root,
            createLayoutParams(width, height))

        // The hook runs after attaching, so it receives the container with the option view already
        // inside it.
        function.invoke(holder.binding.root, binding)

        // The cast assumes the row's root is a direct RecyclerView child, which is given
        // RecyclerView.LayoutParams. Assigning the params back applies the 8 dp gap below each
        // option.
        holder.binding.root.layoutParams =
            (holder.binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                bottomMargin = DensityUtil.dp2px(holder.binding.root.context, 8f)
            }
    }

    /**
     * Gravity END pins the option to the trailing edge of the full-width placeholder, whatever
     * size was chosen.
     */
    private fun createLayoutParams(width: Int, height: Int) =
        FrameLayout.LayoutParams(
            width,
            height).apply { gravity = Gravity.END }

}
