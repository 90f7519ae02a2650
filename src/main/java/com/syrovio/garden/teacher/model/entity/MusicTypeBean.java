/*
 * Holds a catalog code and name, a checked flag and a list of InstrumentChildEntity children, and
 * serves as an entry for the Android-PickerView wheel through IPickerViewData.
 */
package com.syrovio.garden.teacher.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class MusicTypeBean implements IPickerViewData {
    private String catalogCode;
    private String catalogName;
    private boolean isCheck;
    private List<InstrumentChildEntity> instrumentList;

    public void setCatalogCode(final String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setCatalogName(final String catalogName) {
        this.catalogName = catalogName;
    }

    /**
     * The accessors follow the boolean bean pattern, setCheck and isCheck, so bean tools see a
     * property named check rather than isCheck.
     */
    public void setCheck(final boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setInstrumentList(final List<InstrumentChildEntity> instrumentList) {
        this.instrumentList = instrumentList;
    }

    public List<InstrumentChildEntity> getInstrumentList() {
        return instrumentList;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The picker shows whatever catalogName holds, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return catalogName;
    }
}
