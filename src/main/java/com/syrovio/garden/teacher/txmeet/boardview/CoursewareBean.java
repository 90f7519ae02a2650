/*
 * Holds a response with a code, a message and a payload of courseware files plus named groups of
 * data files, with Lombok @Data generating accessors, equals, hashCode and toString at each level.
 */
package com.syrovio.garden.teacher.txmeet.boardview;

import java.util.List;

import lombok.Data;

@Data
public class CoursewareBean {

    private String code;
    private DataDTO data;
    private String msg;

    @Data
    public static class DataDTO {
        private List<CoursewareFileListDTO> coursewareFileList;
        /**
         * Each group pairs a dataName with its own file list.
         */
        private List<DataFileListsDTO> dataFileLists;

        @Data
        public static class CoursewareFileListDTO {
            private String title;
            /**
             * Boxed Integer fields stay null until set, so unboxing needs a null check.
             */
            private Integer type;
            private String url;
            private Integer pages;
            private String resolution;
        }

        @Data
        public static class DataFileListsDTO {
            private List<DataFileListDTO> dataFileList;
            private String dataName;

            @Data
            public static class DataFileListDTO {
                private String title;
                private Integer type;
                private String url;
                private Integer pages;
                private String resolution;
            }
        }
    }
}
