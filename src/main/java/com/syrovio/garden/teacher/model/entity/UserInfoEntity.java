/*
 * Holds a user's profile as plain data; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for every field here and in both nested classes, which all implement
 * Serializable.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserInfoEntity implements Serializable {
    private String organizationId ;
    private String organizationName ;
    private String syzs ;
    /**
     * As a primitive int this reads 0 when unset, never null; the same holds for zgxl, sex, sfzd,
     * teachingLevel, teachingSubject and userId.
     */
    private int grzsFileId ;
    private String grzsFileUrl ;
    private String grzs ;
    private String zgxlName ;
    private int zgxl ;
    private String byxx ;
    private String sxzy ;
    private String teachingAge ;
    private int sex ;
    private int sfzd ;
    private String sfzdName ;
    private String sexName ;
    private String avatarUrl ;
    private String cardId ;
    private String desc ;
    private String id ;
    private String name ;
    private String nickname ;
    private String phone ;
    private List<RoleListDTO> roleList;
    private int teachingLevel ;
    private String teachingLevelName ;
    private int teachingSubject ;
    private String teachingSubjectName ;
    private int userId ;
    private List<Integer> labelList ;
    private List<FileBean> fileList ;
    /**
     * orgName and orgId are kept apart from organizationName and organizationId; nothing here
     * syncs the two pairs.
     */
    private String orgName ;
    private String orgId ;

    @Data
    public static class RoleListDTO implements Serializable {
        private String code ;
        private int createBy ;
        private String createTime ;
        private String description ;
        private int id ;
        private String name ;
        private int type ;
        private String updateTime ;
    }

    @Data
    public static class FileBean implements Serializable {
           /**
            * Every field here is a String, including userId, unlike the outer class's int userId.
            */
           private String createBy ;
           private String createTime ;
           private String fileName ;
           private String fileType ;
           private String id ;
           private String path ;
           private String userId ;
           private String zzryFileId ;
    }

}
