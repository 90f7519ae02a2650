/*
 * The backend stand-in's endpoints for course management (issue 8).
 */
package backend;

class CourseManageApi {

    static void register(BackendServer s) {
    }
}
