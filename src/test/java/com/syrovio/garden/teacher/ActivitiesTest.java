package com.syrovio.garden.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.syrovio.garden.teacher.model.entity.BaseCourseEntity;
import com.syrovio.garden.teacher.model.entity.ChaptersEntity;
import com.syrovio.garden.teacher.model.entity.ConsultServiceEntity;
import com.syrovio.garden.teacher.model.entity.HomeworkEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.util.DateUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.king.app.updater.service.DownloadService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity the manifest registers is created, started and resumed, with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /** The extras the callers in the app put into each screen's intent (screens not listed get none). */
    private static void putCallerExtras(String name, Intent intent, String files) {
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "MeetingMainActivity": // CourseDetailsActivity.enterRoom
                intent.putExtra("end_time", DateUtil.getDateTimeOut("2030-01-01 18:30:00"));
                intent.putExtra("end_time_out_time", "10");
                intent.putExtra("room_id", 10000);
                intent.putExtra("course_name", "钢琴陪练课");
                intent.putExtra("user_id", "1");
                intent.putExtra("user_name", "张老师");
                intent.putExtra("user_avatar", "");
                intent.putExtra("open_camera", true);
                intent.putExtra("open_audio", true);
                intent.putExtra("audio_quality", 3);
                intent.putExtra("video_quality", 0);
                intent.putExtra("chapter_id", "1");
                break;
            case "TCCameraAnchorActivity": // CourseDetailsActivity.enterTeacherLivingRoom
                intent.putExtra("end_time", DateUtil.getDateTimeOut("2030-01-01 18:30:00"));
                intent.putExtra("end_time_out_time", "10");
                intent.putExtra("room_id", 10000);
                intent.putExtra("room_name", "钢琴直播课");
                intent.putExtra("room_picture", files + "cover.jpg");
                break;
            case "AcceptAppointmentActivity": // MakeAppointmentDetailsActivity
                intent.putExtra("id", "1");
                intent.putExtra("type", "5");
                break;
            case "ConsultServiceDetailsActivity": { // no caller: the entity it reads under "details"
                ConsultServiceEntity details = new ConsultServiceEntity();
                details.setInformationTitle("资讯标题");
                details.setCreateTime("2021-01-01 10:00:00");
                details.setInformationDepartmentName("教务处");
                details.setInformationTypeName("通知");
                details.setInformationImageUrl(files + "banner.jpg");
                details.setInformationContent("资讯内容");
                intent.putExtra("details", details);
                break;
            }
            case "CourseDetailsActivity": // AllCourseTabActivity, MakeAppointmentDetailsActivity
                intent.putExtra("chapterId", "1");
                intent.putExtra("type", "2");
                break;
            case "HomeworkListActivity": // ChaptersListAdapter
                intent.putExtra("INTENT_NAME_KEY", "第一章");
                intent.putExtra("INTENT_COMMAN_DATA_KEY", chapter());
                intent.putExtra("INTENT_ID_KEY", 0);
                break;
            case "MusicListTeacherActivity": // ChaptersListAdapter
                intent.putExtra("INTENT_NAME_KEY", "第一章");
                intent.putExtra("INTENT_COMMAN_DATA_KEY", chapter());
                intent.putExtra("type", "0");
                break;
            case "LeaveMessageReplyActivity": // LeaveMessageManagerFragment
                intent.putExtra("commentId", "1");
                intent.putExtra("isReply", "0");
                break;
            case "VideoClassDetailActicity": // BaseSingleClassListActivity and the other course lists
            case "LiveClassDetailActicity":
            case "MeetingClassDetailActicity":
            case "QualityClassDetailActicity": {
                BaseCourseEntity course = new BaseCourseEntity();
                course.setCourseId("1");
                course.setCourseName("钢琴入门");
                intent.putExtra("INTENT_COMMAN_DATA_KEY", course);
                break;
            }
            case "LookPdfActivity": // CreateTeachingMaterialActivity, CourseDetailsActivity ...
                intent.putExtra("url", files + "score.pdf");
                intent.putExtra("name", "score.pdf");
                break;
            case "LookVideoOrImageActivity": // CreateTeachingMaterialActivity, CourseDetailsActivity ...
                intent.putExtra("path", files + "lesson.mp4");
                break;
            case "MusicHomeSearchActivity": // PractiseFragment
                intent.putExtra("type", "1");
                break;
            case "NicknameActivity": // PersonalInformationActivity
                intent.putExtra("content", "张老师");
                intent.putExtra("type", "n");
                break;
            case "NoDataActivity": // HomeFragment
                intent.putExtra("type", "plc");
                break;
            case "NoticeDetailActicity": // NoticeListActivity
                intent.putExtra("INTENT_NAME_KEY", "通知");
                intent.putExtra("INTENT_ID_KEY", "通知内容");
                intent.putExtra("INTENT_TYPE_KEY", "2021-01-01T10:00:00");
                break;
            case "PianoPracticeModeActivity": { // MusicScoreDetailsTeacherActivity
                PractiseMusicTeacherEntity music = new PractiseMusicTeacherEntity();
                music.setName("小星星");
                music.setOriginalMusicApath(files + "original.mp3");
                music.setAccompanyMusicApath(files + "accompany.mp3");
                intent.putExtra("details", music);
                break;
            }
            case "TaskDetailListActivity": // HomeworkListActivity
                intent.putExtra("INTENT_NAME_KEY", "作业一");
                intent.putExtra("INTENT_COMMAN_DATA_KEY", chapter().getCourseTaskList().get(0));
                intent.putExtra("INTENT_ID_KEY", 0);
                intent.putExtra("INTENT_TYPE_KEY", 0);
                break;
            case "StudentDetailsActivity": // no caller: the id of a seeded student, as the screen reads it
                intent.putExtra("id", 201);
                break;
            case "TeacherZzryActivity": { // PersonalInformationActivity
                UserInfoEntity.FileBean file = new UserInfoEntity.FileBean();
                file.setId("1");
                file.setPath(files + "certificate.jpg");
                intent.putExtra("fileBeanList", new ArrayList<>(Collections.singletonList(file)));
                break;
            }
            case "VideoPlayActivity": { // TeachMaterialDetailsActivity, TeachMaterialEditDetailsActivity
                TeachMaterialCatalogueEntity info = new TeachMaterialCatalogueEntity();
                info.setId("1");
                info.setName("钢琴教材");
                TeachMaterialCatalogueEntity.FileListDTO details = new TeachMaterialCatalogueEntity.FileListDTO();
                details.setFileName("第一课");
                details.setFileType("mp4");
                details.setAbsolutePath(files + "lesson.mp4");
                info.setFileList(new ArrayList<>(Collections.singletonList(details)));
                intent.putExtra("details", details);
                intent.putExtra("info", info);
                break;
            }
            default:
                break;
        }
    }

    /** A chapter as ChaptersListAdapter passes it: it opens the homework and score lists only when they hold items. */
    private static ChaptersEntity chapter() {
        HomeworkEntity homework = new HomeworkEntity();
        homework.setTaskName("作业一");
        PractiseMusicTeacherEntity music = new PractiseMusicTeacherEntity();
        music.setName("小星星");
        ChaptersEntity chapter = new ChaptersEntity();
        chapter.setChapterName("第一章");
        chapter.setCourseTaskList(new ArrayList<>(Collections.singletonList(homework)));
        chapter.setMusicLibraryInfoList(new ArrayList<>(Collections.singletonList(music)));
        return chapter;
    }

    @Test
    public void everyActivityInTheManifestStarts() throws Exception {
        Backend.logIn();
        String files = Backend.get().url() + "/files/";
        // the host's part: the updater's download service binds as it would on a device
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES)
                .activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
            putCallerExtras(info.name, intent, files);
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                failures.add(info.name + ": " + t);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
