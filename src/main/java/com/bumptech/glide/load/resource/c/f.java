/*
 * Plays an animation frame by frame by loading one Bitmap per frame and handing each to a callback
 * on a schedule. a() starts the loop. e() starts a load through the request builder f_3 into a new
 * a_2 target. When the bitmap arrives, the target posts message 1 to handler c for its target
 * time. c_2 then calls a(a_2), which makes that frame current, reports its index, posts message 2
 * to release the previous frame, and starts the next load. The flags d, e and h, read and written
 * on the handler's thread, decide whether that loop continues.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Manages decoding the current frame on demand.
 */
class f {
    /**
     * Receives the index of each frame as it becomes current.
     */
    private final b_2 a;
    private final com.bumptech.glide.b.a_2 b;
    private final Handler c;

    /**
     * True between a() and b(); e() starts no load while it is false.
     */
    private boolean d = false;
    /**
     * Set by c() and cleared by a(); while true, an arriving frame is released instead of shown.
     */
    private boolean h;
    /**
     * True while a load is in flight, so at most one frame load runs at a time.
     */
    private boolean e = false;
    private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f_3;
    // The next frame, or possibly the current frame, or null.
    private a_2 g;

    public interface b_2 {
        void b(int index);
    }

    f(b_2 callback, com.bumptech.glide.b.a_2 frameDecoder, Handler handler,
            e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        // With no handler given, one on the main looper is built with c_2 to receive messages 1
        // and 2. A supplied handler is used as is and gets no c_2 from here.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c_2());
        }
        this.a = callback;
        this.b = frameDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    public f(Context context, b_2 callback, com.bumptech.glide.b.a_2 frameDecoder, int width, int height) {
        // Builds the request builder with the static a(...) and passes g_2.a(context).a() as its
        // pool argument.
        this(callback, frameDecoder, null, a(context, frameDecoder, width, height, g_2.a(context).a()));
    }

    public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
        // A null transformation throws at once instead of reaching f_3.b.
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }

        f_3 = f_3.b(transformation);
    }

    public void a() {
        // Repeated calls while running do nothing. Otherwise h is cleared, so a restart after c()
        // shows frames again.
        if (d) {
            return;
        }
        d = true;
        h = false;
        e();
    }

    public void b() {
        // Only stops new loads. A load already in flight still arrives and is shown, but the e()
        // call at the end of a(a_2) then returns early.
        d = false;
    }

    public void c() {
        // h is set after the current frame is released, so a load still in flight is released on
        // arrival.
        b();
        if (g != null) {
            g_2.a(g);
            g = null;
        }

        h = true;
    }

    public Bitmap d() {
        // Null before the first frame arrives and after c().
        return g != null ? g.a_() : null;
    }


    private void e() {
        if (!d || e) {
            return;
        }
        e = true;
        b.a();
        // The deadline is fixed before the load starts, so decode time counts toward the delay. At
        // uptime 1000 with b.b() giving 100, the frame shows at 1100 even if it is ready at 1040.
        final long targetTime = SystemClock.uptimeMillis() + b.b();
        final a_2 target = new a_2(c, b.d(), targetTime);
        // Each load gets a new d, so no two loads carry equal d values.
        f_3.b(new d()).a(target);
    }
    /**
     * Runs on the handler thread via message 1.
     */
    void a(a_2 next) {
        if (h) {
            // Sends next frame back but doesn't pass it to the delegate since we've unregistered the callback.
            c.obtainMessage(2, next).sendToTarget();
            return;
        }
        a_2 previous = this.g;
        // The previous frame is released only after g points at the new one and the callback has
        // run.
        g = next;
        a.b(next.b);
        if (previous != null) {
            c.obtainMessage(2, previous).sendToTarget();
        }

        // Clearing e before e() is what lets the next load start.
        e = false;
        e();
    }

    private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(Context context,
            com.bumptech.glide.b.a_2 streamDecoder, int width, int height, com.bumptech.glide.load.b.a.c_2 pool) {

        h bitmapTransform = new h(pool);
        g streamLoader = new g();
        com.bumptech.glide.load.b_2 sourceDecoder =
                com.bumptech.glide.load.resource.a_2.b();
        // Chains loader g, the decoder, Bitmap output, the source decoder, the h transform built
        // on the pool, b(true), b_2.NONE and the requested width and height onto the builder from
        // g_2.b(context).
        return g_2.b(context).a(streamLoader, com.bumptech.glide.b.a_2.class).a(
                streamDecoder).a(Bitmap.class).b(sourceDecoder).b(
                bitmapTransform).b(true).b(com.bumptech.glide.load.b.b_2.NONE).b(width, height);
    }

    /**
     * Equality and hash code rest only on the UUID, so two d values match only when built from
     * equal UUIDs.
     */
    static class d implements com.bumptech.glide.load.c_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof d) {
                return ((d) o).a.equals(a);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public void a(MessageDigest digest) throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    /**
     * Carries one frame: the handler to notify, the frame index, the uptime deadline, and the
     * bitmap once delivered.
     */
    static class a_2 extends com.bumptech.glide.g.b.f<Bitmap> {
        private final Handler a;
        private final int b;
        private final long c;
        private Bitmap d;

        public a_2(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a_() {
            return d;
        }

        @Override
        public void a(Bitmap bitmap, com.bumptech.glide.g.a.c_2<? super Bitmap> glideAnimation) {
            // The bitmap is stored before posting, so a_() returns it when message 1 is handled. A
            // deadline already past is handled as soon as the queue allows.
            this.d = bitmap;
            Message msg = a.obtainMessage(1, this);
            // waits for targetTime
            a.sendMessageAtTime(msg, c);
        }
    }

    /**
     * Messages with any other what code fall through and return false.
     */
    private class c_2 implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // 1: a frame is ready, 2: a frame can be cleared
            if (msg.what == 1) {
                a_2 target = (a_2) msg.obj;
                a(target);
                return true;
            } else if (msg.what == 2) {
                a_2 target = (a_2) msg.obj;
                g_2.a(target);
            }

            return false;
        }
    }
}
