package yandex.auto.common.threading;

public final class R {
    private R() {
    }
}
