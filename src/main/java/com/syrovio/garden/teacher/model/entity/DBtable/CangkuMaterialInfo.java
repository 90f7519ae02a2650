package com.syrovio.garden.teacher.model.entity.DBtable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import lombok.Data;

/**
 * 本地仓库物料（表 CANGKU_MATERIAL_INFO，见 CangkuMaterialInfoDao）
 */
@Data
@Entity
public class CangkuMaterialInfo {

    @Id
    private Long id;
    private String MATERIAL_CODE;
    private String MATERIAL_BRAND_CODE;
    private String MATERIAL_UNIT;
    private double MATERIAL_NUM;
    private String MATERIAL_ID;
    private String WH_WAREHOUSE_RESOURCE_ID;
    private String MATERIAL_UNIT_NAME;
    private String MATERIAL_BRAND_CODE_NAME;
    private int ROW_ID;
    private String SPECIFICATION;
    private double MATERIAL_PRICE;
    private String MATERIAL_NAME;
    private String MATERIAL_TYPE_CODE;
    private double MATERIAL_NUM_SELECTED;

    /**
     * 参数顺序与 CangkuMaterialInfoDao.Properties 的列序一致
     */
    public CangkuMaterialInfo(Long id, String MATERIAL_CODE, String MATERIAL_BRAND_CODE, String MATERIAL_UNIT,
            double MATERIAL_NUM, String MATERIAL_ID, String WH_WAREHOUSE_RESOURCE_ID, String MATERIAL_UNIT_NAME,
            String MATERIAL_BRAND_CODE_NAME, int ROW_ID, String SPECIFICATION, double MATERIAL_PRICE,
            String MATERIAL_NAME, String MATERIAL_TYPE_CODE, double MATERIAL_NUM_SELECTED) {
        this.id = id;
        this.MATERIAL_CODE = MATERIAL_CODE;
        this.MATERIAL_BRAND_CODE = MATERIAL_BRAND_CODE;
        this.MATERIAL_UNIT = MATERIAL_UNIT;
        this.MATERIAL_NUM = MATERIAL_NUM;
        this.MATERIAL_ID = MATERIAL_ID;
        this.WH_WAREHOUSE_RESOURCE_ID = WH_WAREHOUSE_RESOURCE_ID;
        this.MATERIAL_UNIT_NAME = MATERIAL_UNIT_NAME;
        this.MATERIAL_BRAND_CODE_NAME = MATERIAL_BRAND_CODE_NAME;
        this.ROW_ID = ROW_ID;
        this.SPECIFICATION = SPECIFICATION;
        this.MATERIAL_PRICE = MATERIAL_PRICE;
        this.MATERIAL_NAME = MATERIAL_NAME;
        this.MATERIAL_TYPE_CODE = MATERIAL_TYPE_CODE;
        this.MATERIAL_NUM_SELECTED = MATERIAL_NUM_SELECTED;
    }
}
