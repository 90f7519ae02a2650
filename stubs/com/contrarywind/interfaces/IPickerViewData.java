package com.contrarywind.interfaces;

/**
 * 选择器条目：getPickerViewText 返回条目上显示的文字
 */
public interface IPickerViewData {

    String getPickerViewText();
}
