/*
 * Central table of server endpoints for the teacher app. Most entries are relative paths under
 * "/ancient/" that are meant to be joined to one of the two host constants at the top. A few are
 * absolute addresses or bare path fragments instead. Segments in braces such as {courseId} mark a
 * value the caller must fill in, and paths ending in "/" expect an id or other value appended
 * directly. There is no state and no call order; every member is a plain string constant.
 */
package com.syrovio.garden.teacher.app.constant;

/**
 * Fields of an interface are implicitly public, static and final, and String literals here are
 * compile-time constants that get inlined into the classes using them, so changing a value means
 * recompiling those classes too.
 */
public interface UrlConstants {

    //域名
    String HOST_SITE_HTTPS = "https://uat.music-platform.example";
    /**
     * Neither host ends in a slash, so appending any path below that begins with "/" gives exactly
     * one separator. The bare fragments such as TEACHER_COURSE_PATH have no leading slash and line
     * up with ACIENT_PATH, which ends in one.
     */
    String DEV_HOST_SITE_HTTPS = "https://dev.music-platform.example";
    //接口路径前缀
    String ACIENT_PATH = "/ancient/";

    //登录
    String LOGIN_URL = "/ancient/login";
    //退出登录
    String LOGOUT_URL = "/ancient/token/logout";
    //忘记登录密码
    String FORGET_LOGIN_PWD_URL = "/ancient/user/teacherPassword";
    //设置登录密码（老用户）
    String SET_LOGIN_PWD_URL = "/ancient/user/studentPassword";
    //判断是否设置 boolean
    String IS_SET_PWD_URL = "/ancient/user/isNewPassword";
    //验证码
    String SMS_CODE_URL = "/ancient/sms/code";
    //验证验证是否正确
    String VERIFICATION_SMS_URL = "/ancient/sms/verification";
    //token刷新
    String TOKEN_REFRESH_URL = "/ancient/token/refresh";
    //获取用户信息
    String LOGIN_USER_INFO_URL = "/ancient/user/info";
    //获取老师信息
    String LOGIN_TEACHER_INFO_URL = "/ancient/teacher/user/info";
    //编辑老师信息
    String LOGIN_TEACHER_INFO_EDIT_URL = "/ancient/teacher/user/edit";
    //获取学生信息
    String LOGIN_STUDENT_INFO_URL = "/ancient/student/user/info";
    //编辑学生信息
    String LOGIN_STUDENT_INFO_EDIT_URL = "/ancient/student/user/edit";
    //修改手机号码
    String UPDATE_PHONE_URL = "/ancient/teacher/user/editUserPhoneAndPassword";
    //获取老师所属教育机构列表
    String TEACHER_ORGAN_URL = "/ancient/teacher/user/organization/list";
    //获取学生所属教育机构列表
    String STUDENT_ORGAN_URL = "/ancient/student/user/organization/list";
    //切换当前教育机构
    String CHANGE_SELECT_ORGAN_URL = "/ancient/user/organization/selected/{organizationId}";

    //获取当前老师信息 UserTeacherVo
    String TEACHER_COURSE_PATH = "courseForAppWithTeacher";
    //获取当前课程管理 CourseManageApp
    String CURRENT_COURSE_PATH = "courseForAppWithTeacher";
    //获取当前学生选项 StudentManageApp
    String STUDENT_COURSE_PATH = "courseForAppWithStudent";
    //获取老师的视频,音乐,试卷分类，声乐，器乐,乐理，乐理练习，音乐,练习。。。pid=0
    String GET_COURSE_TYPE_LIST = "/ancient/course/getCourseTypeList";
    //获取老师的视频,试卷,乐理,展示,磨耳的三级
    String GET_COURSE_TYPE_EXT_LIST = "/ancient/courseExtType/getCourseTypeExtList";
    //获取老师的练习根节点 courseId都是0
    String GET_PRACTISE_ROOT_LIST = "/ancient/courseForAppWithTeacher/getTestRootList";
    //老师由练习目录点击进入显示目录(有grandId的,点击目录) courseId都是0
    String GET_PRACTISE_NODE_LIST = "/ancient/courseForAppWithTeacher/getTestNodeList";
    //老师由练习目录点击进入显示目录(没有grandId的,点击考试) courseId为学生id
    String GET_PRACTISE_ITEM_LIST = "/ancient/courseForAppWithTeacher/getTestList";
    //老师/学生开始答题或者继续答题 获取答题详情
    String GET_PRACTISE_ITEM_DETAIL = "/ancient/courseForAppWithTeacher/getTestDetail";
    //知识点分页搜索
    String PRACTISE_SEARCH_URL_LIST = "/ancient/knowledgePoint/getKnowledgePointListForPagination";
    //筛选指南年龄
    String GET_GUIDE_AGE_LIST = "/ancient/item/list/ageGroup";
    //筛选指南等级
    String GET_GUIDE_LEVEL_LIST = "/ancient/item/list/stulevel";
    //筛选热搜列表List<DictItemAndroid>
    String GET_HOT_SEARCH_LIST = "/ancient/searchKeyword/list";
    //组合条件搜索列表下拉刷新 ListObj_CourseMessageApp
    String GET_COURSE_COMBINE_LIST = "/ancient/courseForAppWithTeacher/getStudentCourseListByCombine";
    //创建课程课程名称/单节总课时   所带班级
    String CREATE_CLASS = "/ancient/courseForAppWithTeacher/fastCourseBuildingForTeacherApp";
    //获取当前课程信息 CourseInfoVo
    String COURSE_MANAGE_DETAILS = "/ancient/courseForAppWithTeacher/getTeacherCourseInfoDetail/{courseId}";
    //课程信息修改 刷新数据 CourseInfoEdit
    String COURSE_MANAGE_EDIT_DETAILS = "/ancient/courseForAppWithTeacher/getTeacherCourseInfoDetailEdit/{courseId}";
    //创建课程 App-msgType 0课程名称已被占用 1:请输入课程名称  2:请选择单节总课时  3:您的服务商未购买此产品,请至机构续费  4:创建课程成功   5 您的机构课程使用数已达上限,请至机构续费  6 课程不存在
    String CREATE_TEACHING_URL = "/ancient/courseForAppWithTeacher/appendDataAndFiles";
    //编辑课程 App-msgType 0课程名称已被占用 课程不存在 4:创建课程成功
    String UPDATE_TEACHING_URL = "/ancient/courseForAppWithTeacher/modifyDataAndFiles";
    //假删除课程   课程不存在
    String TEACHING_DEL_URL = "/ancient/dataInfo/multiple_remove_data";
    //课程下架     课程不存在; 当前课程下存在课时不可下架; 课程已经下架
    String TEACHING_DOWN_URL = "/ancient/dataInfo/submitDown";
    //当前课程下的课时列表
    String TEACH_DETAILS_URL = "/ancient/courseForAppWithTeacher/getListDataDetailByTeacher/{dataId}";


    //当前教龄 常用标签  职称
    String TEACH_ZGXL_URL = "/ancient/item/list/zgxl";
    //获取学生当前教龄 常用标签  职称
    String TEACH_LEVEL_URL = "/ancient/item/list/teachLevel";
    //字典 数据类型
    String ITEM_LIST_URL = "/ancient/item/list/dataType";
    //字典 数据风格
    String ITEM_LIST_DATA_STYLE_URL = "/ancient/item/list/dataStyle";
    //老师常用标签
    String TEACHER_LABEL_URL = "/ancient/item/list/labelType";
    //老师常用标签 保存
    String TEACHER_LABEL_SAVE_URL = "/ancient/teacher/user/editTeacherLabel";


    //获取老师申请课程管理人员列表
    String COURSE_MANAGE_LIST_LIST = "/ancient/courseForAppWithTeacher/getTeacherCourseInfoList";
    //课程搜索
    String GET_COURSE_SEARCH_LIST = "/ancient/courseForAppWithTeacher/search";

    //显示器乐图片Item
    String INSTRUMENT_CATE_URL = "/ancient/instrument/getInstrumentList";


    //app 学生主页
    String GET_STUDENT_HOME_LIST = "/ancient/courseForAppWithTeacher/getPortalCourseList";
    //中心上传录音
    String UPLOAD_FILE_TASK_URL = "/ancient/upload/fileTaskTeacher";

    //获取当前课程的老师或学生信息CourseMessageApp
    String GET_COURSE_DETAIL_TEACHER = "/ancient/courseForAppWithTeacher/getTeacherCourseDetail";
    /**
     * Student-side counterpart of GET_COURSE_DETAIL_TEACHER; both share the
     * courseForAppWithTeacher controller segment, so only the final segment differs between the
     * two lookups.
     */
    String GET_COURSE_DETAIL_STUDENT = "/ancient/courseForAppWithTeacher/getCourseDetailForOrganization";

    /**
     * Carries no placeholder or id, so nothing in the URL itself says whose live list is returned.
     */
    String GET_LIVE_LIST = "/ancient/meeting/curr_user/live_list";
    //当前登录用户的预约授课信息列表 ListObj_AppointmentStudent
    String APPOINTMENT_TEACHER_LIST_URL = "/ancient/appointmentStudent/getAppointmentTeacherListByPaginationAndTeacher";
    /**
     * Class-hour options used when handling appointments; sits beside the paginated appointment
     * list above under the same appointmentStudent prefix.
     */
    String GET_CLASS_HOUR_URL = "/ancient/appointmentStudent/getDictItemBySelectClassHour";

    //预约授课详情
    String APPOINTMENT_TEACHER_DETAILS_URL = "/ancient/appointmentStudent/getAppointmentTeacherByDetailAndTeacher/{id}";
    /**
     * Status change for an appointment, taking no id in the path, so any identifier has to travel
     * in the request rather than the URL.
     */
    String UPDATE_APPOINTMENT_STU_URL = "/ancient/appointmentStudent/editAppointmentStudentByStatus";
    /**
     * Updates a course's study status; like the line above it, the path has no placeholder.
     */
    String UPDATE_STUDY_STATE = "/ancient/courseForAppWithTeacher/updateCourseStudyStatus";

    //根据字典表parent_id 获取字典表明细 ， codeOrName 为空 就传 0 ，根据codeOrName 模糊查询 ListObj_DictItemAndroid
    String GET_CODE_NAME = "/ancient/item/getDictItemByCodeAndName";


    //org begin =============================================================================
    //老师公众号编辑机构同意/拒绝。
    String STU_ORGANIZATION = "/ancient/organizationStudentAudit/editAuditList";
    //老师公众号机构选择获取机构列表 ListObj_OrganizationStudentAudit
    String STU_ORGANIZATION_LIST = "/ancient/courseForAppWithTeacher/getOrganizationStudentAuditListForTApp";
    //老师课程列表
    String SK_COURSE_LIST_URL = "/ancient/courseForAppWithTeacher/getMyTeacherCourse";
    //老师公众号获取老师管理课程信息数量
    String SK_COURSE_COUNT_URL = "/ancient/courseForAppWithTeacher/getMyTeacherCourseCount";
    //老师公众号获取机构老师所有课程章节信息
    String SK_COURSE_CHAPTER_URL = "/ancient/courseForAppWithTeacher/getMyTeacherCourseChapter/{chapterId}";

    //org end =============================================================================


    //应用升级
    String APP_VERSION_INFO_URL = "/ancient/version/category/{category}";
    //老师课程练习音频文件 int 0:视频, 1:音频, 2:PPT, 3:PDF, 4:练习, 5:视频-推荐, 6:音频-推荐, 7:直播
    String COURSE_FILE_LIST = "/ancient/courseForApp/getCourseChapterMusicFileList/";
    //获取课件列表
    String INFORMATION_GET_COURSE_FILE_URL = "/ancient/courseForApp/getCourseChapterCoursewareFileList/";
    //获取课件详情 文件地址
    String WARE_FILE_URL = "/ancient/courseForApp/getCourseChapterCoursewareFileByApp/{id}";
    //点击课件 执行转码和截图
    String INFORMATION_GET_COURSE_CREATE_SNAPSHOT_TASK_URL = "/ancient/transcodeCallback/createSnapshotTask/";

    //添加老师收藏
    String ADD_COLLECT_COURSE_URL = "/ancient/teacherCollection/saveTeacherCollection";
    //取消老师收藏
    String CANCEL_COLLECT_COURSE_URL = "/ancient/teacherCollection/deleteTeacherCollection";
    //获取我的收藏老师
    String COLLECT_LIST_URL = "/ancient/courseForAppWithTeacher/getMyCollection";
    //我的信息
    String MINE_INFO_URL = "/ancient/courseForAppWithTeacher/getMyMessage";
    //历史浏览记录列表
    String BROWSE_HISTORY_LIST_URL = "/ancient/browseHistory/historypage";
    //删除浏览记录
    String DEL_HISTORY_URL = "/ancient/browseHistory/deleteBrowseHistory";
    //课程上下架
    String COURSE_DOWN_URL = "/ancient/course/modifydown";
    //首页轮播 资讯信息
    String HOME_ZX_LIST_URL = "/ancient/informationInfo/selectInformationInfoByApp";

    //展示首页URL
    String INFORMATION_SHOW_HTML_URL = "/ancient/showHtml/informationHtml";
    //邀请老师
    String INVITE_FRIEND = "/#/share/shareApp?type=2";

    //开发环境
    String GET_SHOW_URL_LIST = "https://static.music-platform.example/show/showList.json";
    /**
     * Absolute address on the same host as HOST_SITE_HTTPS, so switching to DEV_HOST_SITE_HTTPS
     * does not move this or the next two entries.
     */
    String MUSIC_BASE_URL = "https://uat.music-platform.example/ms/musicStaff/staffDisplay.html";
    /**
     * Everything after "#" is a URL fragment, which browsers keep client-side and do not send to
     * the server, so the share route is resolved by the loaded page.
     */
    String MUSIC_DETAILS_SHARE = "https://uat.music-platform.example/#/share/musicLibrary";
    /**
     * Same hash-route form as the music share link above, pointing at the data share page.
     */
    String SHARE_TEACH_URL = "https://uat.music-platform.example/#/share/data";

    /**
     * Static video asset on the static host, independent of either API host constant.
     */
    String SHOW_INTRODUCE_VIDEO_URL_2 = "https://static.music-platform.example/show/2.mp4";

    //共同商用
    String SHOW_INTRODUCE_VIDEO_URL = "https://static.music-platform.example/show/1611713808837364.mp4";



    //根据课程id获取课程文件信息
    String MASTER_COURSE_URL = "/ancient/courseForApp/getMasterCourseList";

    /**
     * The segment after /ancient/ here differs from the one used by GET_LIVE_LIST and the room
     * endpoints near the end, so these two paths can't be built from a shared meeting prefix.
     */
    String MEETING_DETAIL_URL = "/ancient/meetting/getJoinMeetingToken";
    /**
     * Shares the prefix of MEETING_DETAIL_URL just above.
     */
    String MEETING_LIST_URL = "/ancient/meetting/getMeetingList";

    /**
     * Ends in "/", so the student id is appended directly; adding another slash would give a
     * double separator.
     */
    String STU_EDIT_DATA = "/ancient/courseForAppWithTeacher/getTeacherStudentInfoDetailEdit/";//根据学生id 获取修改选项


    String BUY_COURSE_OR_OPERN = "/ancient/goods/order/buy";//购买接口

    /**
     * {orderId} must be replaced with the order's id; REPAY_ORDER below uses the same placeholder
     * name.
     */
    String CANCEL_ORDER = "/ancient/goods/order/cancel/{orderId}";
    /**
     * Pairs with CANCEL_ORDER above; both act on an existing order chosen by the path value.
     */
    String REPAY_ORDER = "/ancient/goods/order/repay/{orderId}";
    String HOME_YC="/ancient/student/user/judgeAndIsExamineAndroid";//投屏
    /**
     * Same path as HOME_YC plus an extra suffix, so the two are separate endpoints, not one path
     * with a parameter.
     */
    String HOME_YC_HW="/ancient/student/user/judgeAndIsExamineAndroidHuaWei";//投屏


    /**
     * Read-only check paired with CANCELLATION_URL below, which performs the toggle.
     */
    String IS_CANCELLATION_URL = "/ancient/student/user/studentIsCollection";//是否已收藏
    /**
     * A single endpoint handles both adding and removing, so the current state from
     * IS_CANCELLATION_URL decides what the toggle means to the user.
     */
    String CANCELLATION_URL = "/ancient/student/user/studentCollection";//收藏/取消接口

    /**
     * Returns the cloud parameters that the live-streaming features depend on.
     */
    String zb_APPID_URL = "/ancient/appApplication/getCloudProperties";//获取腾讯云的直播参数

    String GET_THIRD_ACCOUNT_INFO = "/ancient/student/user/account_info";//获取账户信息
    String BIND_PHONE = "/ancient/student/user/bind/mobile";//绑定手机号
    /**
     * Checks a social account; REGISTER_THIRD and the bind endpoints around it cover the follow-up
     * steps.
     */
    String CHECK_THIRD = "/ancient/student/user/check/social";
    String REGISTER_THIRD = "/ancient/student/user/social/register";
    /**
     * Boolean-style check for whether a mobile number is already bound, used alongside BIND_PHONE
     * above.
     */
    String IS_BIND_PHONE = "/ancient/student/user/is/bind/mobile";
    //解除绑定
    String UNBIND_THIRD_ACCOUNT = "/ancient/student/user/unbind/social/{openType}";

    /**
     * Inverse of UNBIND_THIRD_ACCOUNT, but takes no {openType} in the path, so the account type
     * has to be sent another way.
     */
    String BIND_THIRD = "/ancient/student/user/bind/social";

    /**
     * Holds the same path as GET_COURSE_DETAIL_TEACHER; they are independent constants, so editing
     * one leaves the other unchanged.
     */
    String GET_COURSE_DETAIL = "/ancient/courseForAppWithTeacher/getTeacherCourseDetail";//当前老师的课程信息
    /**
     * Paginated, as the path says; the page values are not part of the URL.
     */
    String GET_COURSE_HOTLIVE_LIST = "/ancient/courseForAppWithTeacher/getTopLiveCourseListByPagination";//热门直播课程
    String GET_COURSE_RECOMMEND_LIST = "/ancient/courseForAppWithTeacher/getRecommendCourseListByPagination";//推荐课程
    String GET_COURSE_MINE_LIST = "/ancient/courseForAppWithTeacher/getMyCourseList";//我的课程


    /**
     * Add-student call for the teacher app; the student list and edit endpoints further down share
     * the same controller segment.
     */
    String ADD_STU = "/ancient/courseForAppWithTeacher/appendStudentForTeacherApp";//添加学生
    String ADD_COURSE_BY_FREE = "/ancient/courseForAppWithTeacher/addMyCourseByFree";//添加课程

    /**
     * Saves a teacher reply; DEL_REVIEW_REPLY_URL below removes one, and neither path carries an
     * id.
     */
    String ADD_REVIEW_REPLY_URL = "/ancient/myCourseTaskTeacher/saveMyCourseTaskTeacher";//老师对评论进行回复
    String DEL_REVIEW_REPLY_URL = "/ancient/myCourseTaskTeacher/deleteMyCourseTaskTeacher";//删除老师对评论的回复
    String TASK_REVIEW_DETAILS_URL = "/ancient/courseForAppWithTeacher/getTaskDetailForTeacher";//老师端作业评价--详情接口
    //作业点评 课程列表(按学生id)
    String TASK_DP_COURSE_URL = "/ancient/courseForAppWithTeacher/getCourseListByTaskForTeacherAppOnStuId/";
    //作业点评 作业列表
    String TASK_DP_STUDENT_URL = "/ancient/courseForAppWithTeacher/getTaskList";
    String LEAVE_MESSAGE_MANAGE_URL = "/ancient/courseForAppWithTeacher/getCourseCommentForTeacherApp";//留言管理列表
    /**
     * {commentId} selects the comment; replies and reply deletion use the courseComment prefix
     * instead.
     */
    String LEAVE_MESSAGE_DETAILS_URL = "/ancient/courseForAppWithTeacher/getCourseCommentDetailForTeacherApp/{commentId}";//留言详情
    String LEAVE_MESSAGE_REPLY_URL = "/ancient/courseComment/generateCourseCommentReply";//回复留言
    String LEAVE_MESSAGE_DEL_URL = "/ancient/courseComment/removeCourseCommentReplyById";//删除留言回复
    String TEACH_MANAGE_LIST_URL = "/ancient/courseForAppWithTeacher/getListDataForAppTeacherRole";
    /**
     * {dataId} picks the record to load for editing, matching the placeholder name used by
     * TEACH_DETAILS_URL.
     */
    String TEACHING_MANAGE_DETAILS_URL = "/ancient/courseForAppWithTeacher/getDataDetailForModify/{dataId}";
    String TEACH_LIST_URL = "/ancient/courseForAppWithTeacher/getListDataByTeacher";
    /**
     * Deletes a file from a data record; neither id appears in the path.
     */
    String TEACHING_MANAGE_DEL_FILES_URL = "/ancient/courseForAppWithTeacher/deleteFileByDataInfoIdAndFileId";


    //老师授课常用音频明细
    String MUSIC_LIST_URL = "/ancient/courseForAppWithTeacher/getlistMusicLibraryTeacherByRole";
    /**
     * Distinct from MINE_SELF_MUSIC_LIST only by the trailing "2", so the two must not be swapped.
     */
    String MUSIC_LIST = "/ancient/courseForAppWithTeacher/list_music_library2";

    //音乐库首页
    String MUSIC_HOME_LIST_URL = "/ancient/courseForAppWithTeacher/getlistMusicLibraryTeacher";

    //添加音乐库
    String MUSIC_ADD_URL = "/ancient/music_library/addMusicLibraryByteacher";

    //音乐库二维码
    String MUSIC_INFO_ABOUT_URL = "/ancient/music_library/getMusiclibraryInfoAbout";
    /**
     * {id} selects the music library entry whose status changes.
     */
    String MUS_EDIT_STATUS_URL = "/ancient/music_library/modifyMusicLibraryByStatus/{id}";
    /**
     * Ends in "/", so the entry id is appended directly to load it for editing.
     */
    String MUS_EDIT_DATA = "/ancient/courseForAppWithTeacher/getMusiclibraryDetailForModify/";
    /**
     * Status change for teaching data rather than music, still keyed by an {id} placeholder.
     */
    String MUS_EDIT_STATUS_JC_URL = "/ancient/courseForAppWithTeacher/modifyDataByStatus/{id}";

    String MINE_SELF_MUSIC_LIST = "/ancient/courseForAppWithTeacher/list_music_library";
    /**
     * Deletes by {id} in the path, unlike MUS_DOWN_URL below, which carries no id.
     */
    String MUS_DEL_URL = "/ancient/music_library/delete_music_library/{id}";
    String MUS_DOWN_URL = "/ancient/music_library/submitDown";


    String STU_LIST = "/ancient/courseForAppWithTeacher/getStudentListForTeacherApp";
    /**
     * Ends in "/", so the student id is appended directly.
     */
    String STU_INFO = "/ancient/courseForAppWithTeacher/getStudentInfoDetail/";
    /**
     * Removal of a student; the id is not in the path.
     */
    String STU_DEL = "/ancient/courseForAppWithTeacher/deleteStudentForTApp";
    String STU_EDIT_COMMIT = "/ancient/courseForAppWithTeacher/modifyStudentForTeacherApp";
    //老师选择机构学生列表
    String STUDENT_CHOOSE_LIST = "/ancient/student/user/listOrganStudentListByTeacher";

    /**
     * Saves or updates the push device token; DEL_UMENG_DEVICE_TOKEN removes it by {id}.
     */
    String SAVE_UMENG_DEVICE_TOKEN = "/ancient/umengDeviceToken/saveOrUpdateUmengDeviceToken";
    String DEL_UMENG_DEVICE_TOKEN = "/ancient/umengDeviceToken/deleteUmengDeviceToken/{id}";

    String UPDATE_INTERESTED_PEOPLE_URL = "/ancient/courseForAppWithTeacher/updateInterestedPeople";
    String UPLOAD_ZZRY_URL = "/ancient/userTeacherZzry/fileUserTeacherZzry";
    /**
     * Named as the call that yields an id, with UPLOAD_ZZRY_URL and COMMIT_ZZRY_URL around it
     * handling the file upload and the final edit.
     */
    String CREATE_ZZRY_GET_ID_URL = "/ancient/userTeacherZzry/generateUserTeacherZzry";
    String COMMIT_ZZRY_URL = "/ancient/teacher/user/editTeacherZzry";

    //==================================================
    String UPLOAD_AVATER_PICTURE_URL = "/ancient/upload/file";
    //老师主页头像，横幅展示图片上传  , 执行压缩功能
    String UPLOAD_MAIN_SHOW_URL ="/ancient/upload/fileById";
    //文件上传最大限制
    String UPLOAD_FILE_SIZE_URL ="/ancient/item/uploadList";
    /**
     * Fetches a room id; CREATE_MEETING_ROOM, GET_TX_SIGN and DESTROY_MEETING_ROOM cover creating,
     * signing in and dismissing a room.
     */
    String GET_MEETING_ROOM ="/ancient/meeting/room_id";
    String CREATE_MEETING_ROOM ="/ancient/meeting/room";

    String GET_TX_SIGN ="/ancient/meeting/user_sig";

    /**
     * Dismisses a room; like the other room endpoints it has no placeholder.
     */
    String DESTROY_MEETING_ROOM ="/ancient/meeting/dismiss_room";

    /**
     * Creates a course task from the teacher side under the video task prefix.
     */
    String CREATE_TASK_URL = "/ancient/myCourseTaskTeacherVideo/generateCourseTaskTeacher";

    String GET_USER_GROUP_TAG ="/ancient/notice/group_tag";
    String GET_USER_NOTICE_LIST ="/ancient/noticeSendedRecord/page";
    /**
     * Unread count, separate from the paged list above, so a badge can refresh without loading
     * pages.
     */
    String GET_USER_UNREAD_COUNT ="/ancient/noticeSendedRecord/unread_count";
    /**
     * {noticeRecordId} must be a record id from the sent-notice list, not a notice id from the
     * group tag call.
     */
    String SET_NOTICE_READ_URL ="/ancient/noticeSendedRecord/mark_read/{noticeRecordId}";
}
