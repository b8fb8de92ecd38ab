// Replacement for MagicIndicator (no registry serves it here): a tab title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
