/*
 * The backend stand-in's endpoints for home: the dashboard, news, notices, course search, push tags (issue 5).
 */
package backend;

class HomeApi {

    static void register(BackendServer s) {
    }
}
