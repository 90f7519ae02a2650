/*
 * Serializable bean describing one instrument entry: an int catalog code, id and order, a string
 * code, name and description, image and voice paths, and a boolean check flag. Each field is
 * private behind a plain hand-written accessor pair. Unset ints read as 0, strings as null and the
 * flag as false.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one derived from the class structure applies;
 * adding or removing a field changes it and breaks reading older serialized forms.
 */
public class InstrumentChildEntity implements Serializable {

    private int catalogCode;
    private int id;
    private String instrumentCode;
    private String instrumentDescription;
    private String instrumentImagePath;
    private String instrumentName;
    private String instrumentVoicePath;
    /**
     * A primitive int, so an unset order and an explicit 0 cannot be told apart.
     */
    private int orderId;
    /**
     * The accessors are isCheck() and setCheck(), so bean-style tools expose this as a property
     * named check.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(int catalogCode) {
        this.catalogCode = catalogCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public void setInstrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
    }

    public String getInstrumentDescription() {
        return instrumentDescription;
    }

    public void setInstrumentDescription(String instrumentDescription) {
        this.instrumentDescription = instrumentDescription;
    }

    public String getInstrumentImagePath() {
        return instrumentImagePath;
    }

    public void setInstrumentImagePath(String instrumentImagePath) {
        this.instrumentImagePath = instrumentImagePath;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getInstrumentVoicePath() {
        return instrumentVoicePath;
    }

    public void setInstrumentVoicePath(String instrumentVoicePath) {
        this.instrumentVoicePath = instrumentVoicePath;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
