package backend;

class GuideApi {

    static void register(BackendServer s) {
    }
}
