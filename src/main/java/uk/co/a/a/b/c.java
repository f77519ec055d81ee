package uk.co.a.a.b;

public interface c {
    void a(b node);
}
