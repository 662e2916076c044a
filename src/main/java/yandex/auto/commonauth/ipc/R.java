package yandex.auto.commonauth.ipc;

public final class R {
    private R() {
    }
}
