// Replacement for MagicIndicator (no registry serves it here): the marker under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);
}
