/*
 * Adapts one stored target object to six callback interfaces. Each interface method casts the
 * shared target field to the type it needs and then reads from it or forwards to it. Which methods
 * work depends on what the constructor received, because a cast that does not match the target's
 * runtime type throws ClassCastException. transform runs a long fixed chain of bitwise steps over
 * the integer fields of a CipherState target and rewrites them in place, so the order of its steps
 * decides the result. getJsonPayload returns null, and onError and onTouchEvent do nothing.
 */
package app.adapter;

import android.view.MotionEvent;

import org.json.JSONObject;

/**
 * The only state is the final target field. Every method reads it and none reassigns it.
 */
public final class MultiListener implements VideoStateListener, ConfigSource, TouchListener, JsonSource, ErrorListener, ResultSink {

    /**
     * Set once by a constructor and never changed afterwards. It is public and final, so callers
     * can read it but not replace it.
     */
    public final Object target;

    /**
     * Stores the ConfigHolder unchanged, exactly like the Object overload. A call whose argument
     * has the static type ConfigHolder binds here at compile time.
     */
    public MultiListener(ConfigHolder configHolder) {
        this.target = configHolder;
    }

    /**
     * No type check happens here, so a mismatch only shows when a method casts target. A null
     * target passes the casts, but any method that then reads one of its fields throws
     * NullPointerException.
     */
    public MultiListener(Object target) {
        this.target = target;
    }

    /**
     * Reads mediaView into a local once, so the null check and the lock use the same reference.
     * When there is no media view the call has no effect.
     */
    @Override
    public final void onVideoMediaReady() {
        VideoHost host = (VideoHost) target;
        MediaView mediaView = host.mediaView;
        if (mediaView != null) {
            // Locks on the MediaView instance itself, so this handle call is serialized with any
            // other code that synchronizes on that same object.
            synchronized (mediaView) {
                mediaView.jsInterface.handle("_videoMediaView");
            }
        }
    }

    /**
     * Both the target and the event are cast. An event that is not an AdEvent throws
     * ClassCastException before the listener is reached, while a null event passes through as
     * null.
     */
    @Override
    public final void dispatchEvent(Object event) {
        EventHost host = (EventHost) target;
        host.listener.onEvent((AdEvent) event);
    }

    /**
     * Looks up the flag_configuration entry; the second argument is the fallback, so an absent
     * entry yields the text of an empty JSON object.
     */
    @Override
    public final Object get() {
        PrefsHolder holder = (PrefsHolder) target;
        return holder.prefs.getString("flag_configuration", "{}");
    }

    /**
     * Returns null for every call, so callers must handle a missing payload themselves.
     */
    @Override
    public final JSONObject getJsonPayload() {

        return null;
    }

    /**
     * The throwable is neither logged nor rethrown.
     */
    @Override
    public final void onError(Throwable throwable) { }

    /**
     * Has no effect for any event.
     */
    @Override
    public final void onTouchEvent(MotionEvent event) {

    }

    /**
     * The argument is the receiver here: the incoming object, cast to ResponseHandler, is given
     * this adapter's target. Both casts run before the call, so a wrong type on either side fails
     * before attachTarget runs.
     */
    @Override
    public final void attach(Object media) {
        RequestTarget requestTarget = (RequestTarget) target;
        ResponseHandler handler = (ResponseHandler) media;
        handler.attachTarget(requestTarget);
    }

    /**
     * Each step combines at most two values with AND, OR, XOR, AND-NOT or NOT and stores the
     * result back into a field. Fields serve as both inputs and scratch, and many are overwritten
     * several times. A target that is not a CipherState throws ClassCastException.
     */
    @Override
    public final void transform(byte[] data, byte[] key) {
          // Mixes the words of the bound cipher state in place; the arrays are not read.
          CipherState s = (CipherState) target;
          // word becomes (((A & o0) ^ J1) | Q) & ~u1. For example, A=0b1100 and o0=0b1010 give
          // 0b1000. XOR with J1=0b0001 gives 0b1001, OR with Q=0b0010 gives 0b1011, and clearing
          // u1=0b0011 leaves 0b1000.
          int word = s.A;
          word = word & s.o0;
          word = word ^ s.J1;
          word = word | s.Q;
          word = word & ~s.u1;
          // b receives the value built from the original A, o0, J1, Q and u1. A later step folds
          // in the new O1, so b depends on both.
          s.b = word;
          // v2 = Y ^ (A & ~e) is XORed into O1. With A=0b1100, e=0b0101 and Y=0b0011, A & ~e is
          // 0b1000 and v2 is 0b1011.
          s.v2 = s.A & ~s.e;
          s.v2 = s.Y ^ s.v2;
          s.O1 = s.v2 ^ s.O1;
          s.b = s.O1 ^ s.b;
          // z2 is read before it is written: the new z2 is C2 ^ (A & ~old z2). That result flows
          // straight into I1 and then into s2.
          s.z2 = s.A & ~s.z2;
          s.z2 = s.C2 ^ s.z2;
          s.I1 = s.z2 ^ s.I1;
          s.s2 = s.I1 ^ s.s2;
          // I1 drops the value it took from z2 and restarts from A & ~e, the same subexpression
          // that began the v2 chain, so one term feeds two separate chains.
          s.I1 = s.A & ~s.e;
          s.I1 = s.o0 ^ s.I1;
          s.W0 = s.I1 ^ s.W0;
          s.S1 = s.W0 ^ s.S1;
          s.W0 = s.A & ~s.Y;
          s.S = s.W0 ^ s.S;
          s.m0 = s.S ^ s.m0;
          // The old J1 was already read when b was built. Overwriting it here is only correct because
          // that read comes first.
          s.J1 = s.A & s.J1;
          s.J1 = s.y2 ^ s.J1;
          s.m2 = s.J1 ^ s.m2;
          s.J1 = s.Q & s.J1;
          s.J1 = s.t0 ^ s.J1;
          // E2 becomes m2 ^ (u1 | (x1 ^ (Q & ~(E2 ^ A)))). The m2 used here is the value just
          // updated from J1, so this chain must stay after that update.
          s.E2 = s.E2 ^ s.A;
          s.E2 = s.Q & ~s.E2;
          s.E2 = s.x1 ^ s.E2;
          s.E2 = s.u1 | s.E2;
          s.E2 = s.m2 ^ s.E2;
          // Four running XORs in a row: y1 takes s1, X0 takes the new y1, E0 takes the new X0, and
          // f takes the new E0. As a result f is XORed with old E0, old X0, old y1 and old s1
          // together.
          s.y1 = s.s1 ^ s.y1;
          s.X0 = s.y1 ^ s.X0;
          s.E0 = s.X0 ^ s.E0;
          s.f = s.E0 ^ s.f;
          // From this point f holds its updated value. Every later term built from f
          // uses the new value, not the value the method started with.
          s.E0 = s.v | s.f;
          s.X0 = s.L | s.E0;
          s.y1 = s.E0 & ~s.v;
          s.E0 = s.E0 & ~s.L;
          s.E0 = s.f ^ s.E0;
          // s1 can be overwritten with f & v here because its old value was consumed by the y1 XOR
          // at the start of the f chain.
          s.s1 = s.f & s.v;
          s.m2 = s.L | s.s1;
          s.m2 = s.y1 ^ s.m2;
          s.j2 = s.m2 ^ s.j2;
          // (L | s1) ^ s1 equals L & ~s1, because bits set in s1 cancel and the others keep L.
          // With L=0b0101 and s1=0b0011, both forms give 0b0100.
          s.y1 = s.L | s.s1;
          s.y1 = s.s1 ^ s.y1;
          s.x1 = s.s1 & ~s.L;
          s.t0 = s.L | s.s1;
          s.t0 = s.D & s.t0;
          // s1 ^ (s1 & ~L) leaves s1 & L, so y2 ends as D & ~(s1 & L). With s1=0b0011 and
          // L=0b0101, the inner value is 0b0001.
          s.y2 = s.s1 & ~s.L;
          s.y2 = s.s1 ^ s.y2;
          s.y2 = s.D & ~s.y2;
          s.s1 = s.Y1 & ~s.f;
          s.X = s.s1 ^ s.X;
          s.X = s.r1 | s.X;
          s.S = s.H & ~s.s1;
          s.S = s.s1 ^ s.S;
          s.S = s.S & ~s.r1;
          s.W0 = s.H & ~s.s1;
          s.W0 = s.f ^ s.W0;
          s.X = s.W0 ^ s.X;
          // W0 is set to H & ~s1 again because its previous value was folded with f and consumed
          // into X. This fresh copy is the one later combined with N0.
          s.W0 = s.H & ~s.s1;
          s.I1 = s.f | s.s1;
          s.o0 = s.I1 & ~s.r1;
          s.C = s.I1 ^ s.C;
          s.z2 = s.I1 ^ s.H;
          s.I1 = s.H & s.I1;
          s.I1 = s.s1 ^ s.I1;
          s.C2 = s.I1 & ~s.r1;
          s.O1 = s.H & ~s.f;
          s.v2 = s.r1 | s.O1;
          s.v2 = s.z2 ^ s.v2;
          s.v2 = s.Z | s.v2;
          // z2 = f ^ v becomes the shared base for a0, k2, X0 and y1. a0 is built from it twice,
          // first against f and later against v.
          s.z2 = s.f ^ s.v;
          s.a0 = s.z2 & ~s.L;
          s.a0 = s.f ^ s.a0;
          s.k2 = s.D & ~s.z2;
          s.k2 = s.E0 ^ s.k2;
          s.k2 = s.G0 & ~s.k2;
          s.X0 = s.z2 ^ s.X0;
          s.X0 = s.D & ~s.X0;
          s.X0 = s.a0 ^ s.X0;
          s.a0 = s.z2 & ~s.L;
          s.a0 = s.v ^ s.a0;
          s.E0 = s.D & ~s.a0;
          s.E0 = s.f ^ s.E0;
          s.E0 = s.G0 & s.E0;
          s.E0 = s.j2 ^ s.E0;
          s.a0 = s.D & ~s.a0;
          s.a0 = s.y1 ^ s.a0;
          s.a0 = s.G0 & ~s.a0;
          s.y1 = s.D & ~s.z2;
          s.y1 = s.m2 ^ s.y1;
          s.y1 = s.G0 & s.y1;
          s.y1 = s.X0 ^ s.y1;
          // X0 takes r1 | y1 before y1 is masked with r1, so both read the same y1. Swapping the
          // two lines would change X0.
          s.X0 = s.r1 | s.y1;
          s.y1 = s.y1 & s.r1;
          s.x1 = s.z2 ^ s.x1;
          s.y2 = s.x1 ^ s.y2;
          s.k2 = s.y2 ^ s.k2;
          s.y2 = s.r1 | s.k2;
          s.y2 = s.E0 ^ s.y2;
          s.e1 = s.y2 ^ s.e1;
          s.y2 = s.P0 ^ s.e1;
          s.k2 = s.r1 & s.k2;
          s.k2 = s.E0 ^ s.k2;
          s.i2 = s.k2 ^ s.i2;
          s.p1 = s.i2 & s.p1;
          s.p1 = s.B1 ^ s.p1;
          s.P = s.p1 ^ s.P;
          s.p1 = s.i2 ^ s.M;
          s.B1 = s.M & s.i2;
          // g is read before it is reset: the new g is r2 ^ (i2 & ~old g) and goes into G0. After
          // that, g and r2 are both overwritten with the same value M & ~i2.
          s.g = s.i2 & ~s.g;
          s.g = s.r2 ^ s.g;
          s.G0 = s.g ^ s.G0;
          s.g = s.M & ~s.i2;
          s.r2 = s.M & ~s.i2;
          s.g0 = s.i2 & ~s.g0;
          s.g0 = s.q2 ^ s.g0;
          s.F = s.g0 ^ s.F;
          s.g0 = s.M & s.i2;
          s.F0 = s.F0 & ~s.i2;
          s.F0 = s.q2 ^ s.F0;
          s.F0 = s.F0 ^ s.Y1;
          s.t0 = s.x1 ^ s.t0;
          s.a0 = s.t0 ^ s.a0;
          s.X0 = s.a0 ^ s.X0;
          s.I = s.X0 ^ s.I;
          s.S1 = s.I & s.S1;
          s.S1 = s.q0 ^ s.S1;
          s.f2 = s.S1 ^ s.f2;
          s.s2 = s.I & s.s2;
          s.s2 = s.E2 ^ s.s2;
          s.h = s.s2 ^ s.h;
          s.m0 = s.I & ~s.m0;
          s.m0 = s.w0 ^ s.m0;
          s.V = s.m0 ^ s.V;
          // m0, w0, s2 and E2 all start from the same V & F. They diverge only when each is later
          // combined with different terms.
          s.m0 = s.V & s.F;
          s.w0 = s.V & s.F;
          s.s2 = s.V & s.F;
          s.E2 = s.V & s.F;
          // Here the b built in the opening steps is consumed: J1 becomes b ^ (I & ~J1). b is next
          // rewritten from A and F1, so this read has to stay ahead of that rewrite.
          s.J1 = s.I & ~s.J1;
          s.J1 = s.b ^ s.J1;
          s.v = s.J1 ^ s.v;
          s.J1 = s.G0 | s.v;
          s.y1 = s.a0 ^ s.y1;
          s.T1 = s.y1 ^ s.T1;
          // k1, i0, p2, e0 and several neighbours are rebuilt against T1, which was just updated
          // above. Moving any of them above that update changes the result.
          s.k1 = s.k1 & s.T1;
          s.k1 = s.p2 ^ s.k1;
          s.i0 = s.i0 & s.T1;
          s.i0 = s.T0 ^ s.i0;
          s.i0 = s.i0 & ~s.c;
          s.i0 = s.k1 ^ s.i0;
          s.k1 = s.T1 & ~s.D0;
          s.k1 = s.t2 ^ s.k1;
          s.k1 = s.k1 | s.c;
          s.t2 = s.T1 & ~s.M1;
          s.t2 = s.t ^ s.t2;
          s.t2 = s.t2 | s.c;
          s.Q0 = s.T1 & ~s.Q0;
          s.Q0 = s.M1 ^ s.Q0;
          s.Q0 = s.c & s.Q0;
          s.e0 = s.e0 & s.T1;
          s.e0 = s.O ^ s.e0;
          s.p2 = s.T1 | s.p2;
          s.p2 = s.D0 ^ s.p2;
          s.k1 = s.p2 ^ s.k1;
          s.Q0 = s.p2 ^ s.Q0;
          // Y0 absorbs T1 by XOR rather than by a mask, and t2, already built from T1 and M1
          // above, then takes this Y0.
          s.Y0 = s.Y0 ^ s.T1;
          s.t2 = s.Y0 ^ s.t2;
          s.l2 = s.T1 & s.l2;
          s.l2 = s.T0 ^ s.l2;
          s.l2 = s.l2 | s.c;
          s.l2 = s.e0 ^ s.l2;
          s.e0 = s.t & ~s.T1;
          s.e0 = s.c | s.e0;
          s.T0 = s.T1 & ~s.T0;
          s.T0 = s.R0 ^ s.T0;
          s.e0 = s.T0 ^ s.e0;
          s.T0 = s.T1 & ~s.y;
          s.T0 = s.u0 ^ s.T0;
          s.T0 = s.T0 & ~s.c;
          s.t = s.t ^ s.T1;
          s.T0 = s.t ^ s.T0;
          s.G1 = s.T1 & ~s.G1;
          s.G1 = s.c2 ^ s.G1;
          s.G1 = s.c | s.G1;
          s.B2 = s.T1 & s.B2;
          s.B2 = s.D2 ^ s.B2;
          s.G1 = s.B2 ^ s.G1;
          // B2 and D2 both start as H & ~f. B2 waits until it is combined with N0, while D2 is
          // extended straight away with s1 and r1.
          s.B2 = s.H & ~s.f;
          s.D2 = s.H & ~s.f;
          s.D2 = s.s1 ^ s.D2;
          s.D2 = s.D2 & ~s.r1;
          s.c2 = s.Y1 | s.f;
          s.t = s.H & ~s.c2;
          s.u0 = s.H & ~s.c2;
          s.u0 = s.s1 ^ s.u0;
          s.s1 = s.H & ~s.c2;
          s.s1 = s.c2 ^ s.s1;
          s.c2 = s.Y1 & s.f;
          s.R0 = s.f & ~s.Y1;
          s.D2 = s.R0 ^ s.D2;
          s.D2 = s.Z | s.D2;
          s.D2 = s.X ^ s.D2;
          s.X = s.H & ~s.R0;
          s.X = s.R0 ^ s.X;
          s.X = s.r1 & ~s.X;
          s.X = s.O1 ^ s.X;
          s.X = s.Z | s.X;
          s.O1 = s.f & ~s.R0;
          s.Y0 = s.r1 | s.O1;
          s.N0 = s.O1 ^ s.N0;
          s.v2 = s.N0 ^ s.v2;
          s.N0 = s.H & s.R0;
          s.N0 = s.R0 ^ s.N0;
          s.p2 = s.N0 & s.r1;
          s.p2 = s.O1 ^ s.p2;
          s.p2 = s.Z | s.p2;
          s.o0 = s.N0 ^ s.o0;
          s.o0 = s.Z | s.o0;
          s.O1 = s.r1 | s.N0;
          s.O1 = s.I1 ^ s.O1;
          s.p2 = s.O1 ^ s.p2;
          s.Y0 = s.N0 ^ s.Y0;
          s.Y0 = s.Y0 & ~s.Z;
          // N0 = Y1 ^ f stays live for a long stretch. It later feeds t, B2, S and k2, and the
          // method's final step masks it with H.
          s.N0 = s.Y1 ^ s.f;
          s.W0 = s.N0 ^ s.W0;
          s.W0 = s.W0 & ~s.r1;
          s.W0 = s.s1 ^ s.W0;
          s.Y0 = s.W0 ^ s.Y0;
          s.Y0 = s.t1 & ~s.Y0;
          s.Y0 = s.p2 ^ s.Y0;
          s.F1 = s.Y0 ^ s.F1;
          s.Y0 = s.A & s.F1;
          s.Y0 = s.Y0 & ~s.I;
          s.Y0 = s.b1 | s.Y0;
          s.p2 = s.k ^ s.F1;
          s.W0 = s.A & s.p2;
          s.s1 = s.p2 ^ s.A;
          s.O1 = s.k & ~s.F1;
          s.I1 = s.A & s.O1;
          s.I1 = s.k ^ s.I1;
          s.D0 = s.I1 | s.I;
          s.D0 = s.k ^ s.D0;
          s.D0 = s.b1 | s.D0;
          s.M1 = s.A & s.O1;
          s.y1 = s.I & ~s.M1;
          s.y1 = s.k ^ s.y1;
          s.a0 = s.I & ~s.M1;
          s.a0 = s.p2 ^ s.a0;
          s.M1 = s.I & s.M1;
          s.M1 = s.A ^ s.M1;
          s.M1 = s.M1 & ~s.b1;
          s.M1 = s.a0 ^ s.M1;
          s.a0 = s.A & ~s.O1;
          s.a0 = s.F1 ^ s.a0;
          // F1 ^ (A & ~F1) equals A | F1: where F1 is set the result is 1, and elsewhere it is A.
          // With A=0b1010 and F1=0b0110, both forms give 0b1110.
          s.b = s.A & ~s.F1;
          s.b = s.F1 ^ s.b;
          s.S1 = s.b & ~s.I;
          s.S1 = s.A ^ s.S1;
          s.S1 = s.b1 | s.S1;
          s.b = s.b & ~s.I;
          s.t2 = s.F1 & ~s.t2;
          s.t2 = s.Q0 ^ s.t2;
          s.L = s.t2 ^ s.L;
          // Two-input combinations of h and the new L. For h=0b1100 and L=0b1010: t2=0b0110,
          // Q0=0b1000, q0 and X0 both 0b0010, t0=0b1110, and x1 and q2 both 0b0100.
          s.t2 = s.h ^ s.L;
          s.Q0 = s.h & s.L;
          s.q0 = s.L & ~s.Q0;
          s.X0 = s.L & ~s.h;
          s.t0 = s.h | s.L;
          s.x1 = s.t0 & ~s.L;
          s.q2 = s.h & ~s.L;
          s.l2 = s.F1 & ~s.l2;
          s.l2 = s.k1 ^ s.l2;
          s.L0 = s.l2 ^ s.L0;
          s.l2 = s.F1 & s.k;
          s.l2 = s.A & s.l2;
          s.l2 = s.O1 ^ s.l2;
          s.l2 = s.I & s.l2;
          s.k1 = s.k | s.F1;
          s.k2 = s.A & ~s.k1;
          s.k2 = s.O1 ^ s.k2;
          s.k2 = s.k2 & ~s.I;
          s.O1 = s.k1 ^ s.A;
          s.l2 = s.O1 ^ s.l2;
          s.D0 = s.l2 ^ s.D0;
          s.W0 = s.k1 ^ s.W0;
          s.W0 = s.W0 | s.I;
          s.W0 = s.I1 ^ s.W0;
          s.i0 = s.F1 & ~s.i0;
          s.i0 = s.G1 ^ s.i0;
          s.p0 = s.i0 ^ s.p0;
          s.i0 = s.A & ~s.F1;
          s.i0 = s.I & ~s.i0;
          s.G1 = s.A & s.F1;
          s.G1 = s.p2 ^ s.G1;
          s.G1 = s.G1 | s.I;
          s.G1 = s.k ^ s.G1;
          s.G1 = s.G1 & ~s.b1;
          s.G1 = s.W0 ^ s.G1;
          s.G1 = s.c & ~s.G1;
          s.G1 = s.D0 ^ s.G1;
          s.E1 = s.G1 ^ s.E1;
          s.T0 = s.F1 & ~s.T0;
          s.T0 = s.e0 ^ s.T0;
          s.p = s.T0 ^ s.p;
          s.T0 = s.F1 & ~s.k;
          s.e0 = s.F1 & ~s.T0;
          s.e0 = s.I & ~s.e0;
          s.e0 = s.b1 | s.e0;
          s.e0 = s.y1 ^ s.e0;
          s.e0 = s.c & ~s.e0;
          s.b = s.T0 ^ s.b;
          s.b = s.b1 | s.b;
          s.b = s.k2 ^ s.b;
          s.b = s.c & s.b;
          s.b = s.M1 ^ s.b;
          s.N = s.b ^ s.N;
          s.b = s.N & s.F;
          s.M1 = s.V & s.b;
          s.M1 = s.N ^ s.M1;
          s.M1 = s.L0 & ~s.M1;
          s.k2 = s.V & s.b;
          s.y1 = s.V & ~s.N;
          s.y1 = s.F ^ s.y1;
          s.y1 = s.y1 | s.L0;
          // h & ~(N & h) reduces to h & ~N, so D0 holds the bits of h that are not in N.
          s.G1 = s.N & s.h;
          s.D0 = s.h & ~s.G1;
          s.E2 = s.N ^ s.E2;
          s.W0 = s.V & ~s.N;
          s.p2 = s.N & ~s.h;
          s.l2 = s.F ^ s.N;
          s.O1 = s.V & ~s.l2;
          s.O1 = s.F ^ s.O1;
          s.O1 = s.L0 & s.O1;
          s.O1 = s.N ^ s.O1;
          s.E0 = s.V & ~s.l2;
          s.E0 = s.b ^ s.E0;
          s.E0 = s.E0 & ~s.L0;
          s.z2 = s.V & s.l2;
          s.m2 = s.V & s.l2;
          s.w0 = s.l2 ^ s.w0;
          s.w0 = s.w0 & ~s.L0;
          s.j2 = s.V & ~s.l2;
          s.u2 = s.N & s.p;
          s.A2 = s.F | s.N;
          s.W0 = s.A2 ^ s.W0;
          s.h1 = s.W0 | s.L0;
          s.h1 = s.m2 ^ s.h1;
          s.M1 = s.W0 ^ s.M1;
          s.A2 = s.V & ~s.A2;
          s.A2 = s.b ^ s.A2;
          s.w0 = s.A2 ^ s.w0;
          s.A2 = s.L0 & s.A2;
          s.b = s.h & ~s.N;
          s.W0 = s.F & ~s.N;
          s.z2 = s.W0 ^ s.z2;
          s.y1 = s.z2 ^ s.y1;
          s.z2 = s.W0 | s.L0;
          s.w2 = s.V & ~s.W0;
          s.s2 = s.W0 ^ s.s2;
          s.V0 = s.s2 & ~s.L0;
          s.V0 = s.E2 ^ s.V0;
          s.s2 = s.s2 & ~s.L0;
          s.s2 = s.F ^ s.s2;
          s.W0 = s.W0 | s.N;
          s.h2 = s.V & s.W0;
          s.h2 = s.h2 & ~s.L0;
          s.j2 = s.W0 ^ s.j2;
          s.j2 = s.L0 & s.j2;
          s.j2 = s.m2 ^ s.j2;
          s.m2 = s.V & s.W0;
          s.m2 = s.W0 ^ s.m2;
          s.m2 = s.m2 & ~s.L0;
          s.m2 = s.E2 ^ s.m2;
          // (N | h) & ~h reduces to N & ~h. This matches p2, which was built earlier from the same
          // N and h and has not changed since.
          s.E2 = s.N | s.h;
          s.W0 = s.E2 & ~s.h;
          s.j1 = s.p | s.W0;
          s.Z1 = s.N & ~s.F;
          s.k2 = s.Z1 ^ s.k2;
          s.A2 = s.k2 ^ s.A2;
          s.k2 = s.k2 & ~s.L0;
          s.k2 = s.N ^ s.k2;
          s.w2 = s.Z1 ^ s.w2;
          s.z2 = s.w2 ^ s.z2;
          s.w2 = s.V & s.Z1;
          s.w2 = s.l2 ^ s.w2;
          s.h2 = s.w2 ^ s.h2;
          s.m0 = s.Z1 ^ s.m0;
          s.w2 = s.m0 & ~s.L0;
          s.w2 = s.Z1 ^ s.w2;
          s.m0 = s.m0 & ~s.L0;
          s.m0 = s.V ^ s.m0;
          s.Z1 = s.N ^ s.h;
          s.l2 = s.A & s.T0;
          s.i0 = s.l2 ^ s.i0;
          s.i0 = s.i0 & ~s.b1;
          s.l2 = s.I & ~s.T0;
          s.l2 = s.s1 ^ s.l2;
          s.i0 = s.l2 ^ s.i0;
          s.e0 = s.i0 ^ s.e0;
          s.e0 = s.e0 ^ s.H;
          s.T0 = s.A & ~s.T0;
          s.T0 = s.k1 ^ s.T0;
          s.k1 = s.I & ~s.T0;
          s.k1 = s.a0 ^ s.k1;
          s.S1 = s.k1 ^ s.S1;
          s.S1 = s.c & ~s.S1;
          s.T0 = s.I & s.T0;
          s.T0 = s.I1 ^ s.T0;
          s.Y0 = s.T0 ^ s.Y0;
          s.S1 = s.Y0 ^ s.S1;
          // T is updated here, and S1 and Y0 both start from h & T before they diverge.
          s.T = s.S1 ^ s.T;
          s.S1 = s.h & s.T;
          s.Y0 = s.h & s.T;
          s.x1 = s.T & ~s.x1;
          s.t = s.N0 ^ s.t;
          s.C2 = s.t ^ s.C2;
          s.B2 = s.N0 ^ s.B2;
          s.S = s.B2 ^ s.S;
          s.X = s.S ^ s.X;
          s.S = s.H & ~s.N0;
          s.S = s.Y1 ^ s.S;
          s.S = s.S & ~s.Z;
          s.S = s.u0 ^ s.S;
          s.S = s.t1 & ~s.S;
          s.S = s.X ^ s.S;
          s.u = s.S ^ s.u;
          // (e | u) & ~e reduces to u & ~e. With e=0b1100 and u=0b1010, both forms give 0b0010.
          s.S = s.e | s.u;
          s.S = s.S & ~s.e;
          s.X = s.K | s.S;
          s.X = s.e ^ s.X;
          // u0, Y1 and B2 each take K | S while S still holds u & ~e. S is overwritten a few steps
          // later, so these copies must be taken here.
          s.u0 = s.K | s.S;
          s.Y1 = s.K | s.S;
          s.B2 = s.K | s.S;
          s.t = s.e & ~s.u;
          s.t = s.t & ~s.K;
          s.t = s.S ^ s.t;
          s.t = s.K1 & ~s.t;
          s.S = s.u & s.e;
          s.T0 = s.e & ~s.S;
          s.I1 = s.K | s.T0;
          s.I1 = s.S ^ s.I1;
          s.S = s.u & ~s.e;
          s.u0 = s.S ^ s.u0;
          s.u0 = s.K1 & ~s.u0;
          s.k1 = s.S & ~s.K;
          s.k1 = s.K1 & ~s.k1;
          s.S = s.S & ~s.K;
          s.S = s.T0 ^ s.S;
          s.u0 = s.S ^ s.u0;
          s.k1 = s.S ^ s.k1;
          s.S = s.K1 & s.u;
          s.T0 = s.u ^ s.e;
          s.Y1 = s.T0 ^ s.Y1;
          s.S = s.Y1 ^ s.S;
          s.Y1 = s.K1 & s.T0;
          s.Y1 = s.X ^ s.Y1;
          s.Y1 = s.Y1 & s.m;
          s.X = s.K | s.T0;
          s.X = s.u ^ s.X;
          s.t = s.X ^ s.t;
          s.Y1 = s.t ^ s.Y1;
          s.t = s.u1 & ~s.Y1;
          s.Y1 = s.Y1 & ~s.u1;
          s.X = s.K | s.T0;
          s.X = s.e ^ s.X;
          s.a0 = s.K1 & ~s.X;
          s.a0 = s.B2 ^ s.a0;
          s.a0 = s.m & s.a0;
          s.a0 = s.u0 ^ s.a0;
          s.t = s.a0 ^ s.t;
          // l0 is updated once. The lines that follow each mask a different pending value with it, so
          // every one of them must come after this line.
          s.l0 = s.t ^ s.l0;
          s.w2 = s.l0 & s.w2;
          s.w2 = s.k2 ^ s.w2;
          s.M1 = s.l0 & s.M1;
          s.M1 = s.z2 ^ s.M1;
          s.V0 = s.l0 & ~s.V0;
          s.V0 = s.m2 ^ s.V0;
          s.s2 = s.l0 & ~s.s2;
          s.s2 = s.h2 ^ s.s2;
          s.E0 = s.l0 & ~s.E0;
          s.E0 = s.w0 ^ s.E0;
          s.h1 = s.l0 & s.h1;
          s.h1 = s.j2 ^ s.h1;
          s.A2 = s.l0 & ~s.A2;
          s.A2 = s.y1 ^ s.A2;
          s.m0 = s.l0 & s.m0;
          s.m0 = s.O1 ^ s.m0;
          s.Y1 = s.a0 ^ s.Y1;
          s.b0 = s.Y1 ^ s.b0;
          s.X = s.K1 & ~s.X;
          s.X = s.e ^ s.X;
          s.X = s.m & ~s.X;
          s.X = s.S ^ s.X;
          s.T0 = s.K1 & s.T0;
          s.T0 = s.I1 ^ s.T0;
          s.T0 = s.m & s.T0;
          s.T0 = s.k1 ^ s.T0;
          s.k1 = s.u1 & ~s.T0;
          s.k1 = s.X ^ s.k1;
          s.l = s.k1 ^ s.l;
          // P ^ (l & ~P) equals l | P. I1 and S both start as l & P, and the XOR that follows
          // turns S into P & ~l.
          s.k1 = s.l & ~s.P;
          s.k1 = s.P ^ s.k1;
          s.I1 = s.l & s.P;
          s.S = s.l & s.P;
          s.S = s.P ^ s.S;
          s.Y1 = s.S & ~s.E1;
          s.Y1 = s.I1 ^ s.Y1;
          s.S = s.S & ~s.E1;
          s.I1 = s.l & ~s.P;
          s.T0 = s.T0 & ~s.u1;
          s.T0 = s.X ^ s.T0;
          s.T0 = s.T0 ^ s.t1;
          // Combinations of T0 and F0 for the n1 block. X = T0 & ~F0, so a0 = X | F0 equals T0 |
          // F0, the same value O1 takes. w0 = T0 ^ F0, h2 = F0 & T0, m2 = F0 & ~T0, and z2 = F0 &
          // ~m2 equals F0 & T0.
          s.X = s.T0 & ~s.F0;
          s.a0 = s.X | s.F0;
          s.O1 = s.T0 | s.F0;
          s.y1 = s.p0 | s.O1;
          s.j2 = s.p0 | s.O1;
          s.w0 = s.T0 ^ s.F0;
          s.h2 = s.F0 & s.T0;
          s.m2 = s.F0 & ~s.T0;
          s.j2 = s.m2 ^ s.j2;
          s.z2 = s.F0 & ~s.m2;
          s.k2 = s.H & s.N0;
          s.k2 = s.c2 ^ s.k2;
          s.v1 = s.k2 ^ s.v1;
          s.v1 = s.v1 & ~s.Z;
          s.v1 = s.C2 ^ s.v1;
          s.v1 = s.t1 & s.v1;
          s.v1 = s.D2 ^ s.v1;
          // C1 is updated here. Most of the remaining steps are keyed on this new C1.
          s.C1 = s.v1 ^ s.C1;
          // v1 reads a before a is rewritten from C1 and B further down, so this XOR combines a's
          // entry value with the new C1.
          s.v1 = s.a ^ s.C1;
          s.D2 = s.K | s.C1;
          s.C2 = s.C1 & ~s.W;
          s.C2 = s.L1 ^ s.C2;
          s.C2 = s.E | s.C2;
          s.k2 = s.a1 & ~s.C1;
          s.k2 = s.F2 ^ s.k2;
          s.k2 = s.E | s.k2;
          s.a2 = s.C1 & ~s.a2;
          s.a2 = s.d ^ s.a2;
          s.C2 = s.a2 ^ s.C2;
          s.a2 = s.C1 & s.o;
          s.a2 = s.s ^ s.a2;
          s.a2 = s.E | s.a2;
          s.a2 = s.v1 ^ s.a2;
          s.L1 = s.C1 & ~s.L1;
          s.L1 = s.W ^ s.L1;
          s.L1 = s.E | s.L1;
          s.W = s.C1 & s.a1;
          s.W = s.a1 ^ s.W;
          s.v1 = s.W & ~s.E;
          s.v1 = s.W ^ s.v1;
          s.v1 = s.v1 | s.M;
          s.W = s.C1 & ~s.P0;
          s.s = s.e1 & s.W;
          s.d = s.W ^ s.e1;
          s.d = s.d & s.K;
          s.d = s.d & ~s.F2;
          s.c2 = s.W & s.K;
          s.g2 = s.C1 & ~s.g2;
          s.g2 = s.H1 ^ s.g2;
          s.r = s.g2 ^ s.r;
          s.v1 = s.r ^ s.v1;
          s.i1 = s.v1 ^ s.i1;
          s.v1 = s.P ^ s.i1;
          s.r = s.v1 ^ s.l;
          s.r = s.r | s.E1;
          s.g2 = s.l & ~s.v1;
          s.H1 = s.l & ~s.v1;
          s.H1 = s.v1 ^ s.H1;
          s.H1 = s.H1 | s.E1;
          s.t = s.i1 & ~s.P;
          s.I1 = s.t ^ s.I1;
          s.I1 = s.E1 & s.I1;
          s.I1 = s.k1 ^ s.I1;
          s.u0 = s.i1 & ~s.t;
          s.u0 = s.l & ~s.u0;
          s.u0 = s.t ^ s.u0;
          s.u0 = s.u0 | s.E1;
          s.B2 = s.l & s.t;
          s.B2 = s.B2 & ~s.E1;
          s.i0 = s.t & ~s.E1;
          s.i0 = s.l ^ s.i0;
          s.l2 = s.t ^ s.l;
          s.s1 = s.l2 | s.E1;
          s.s1 = s.k1 ^ s.s1;
          s.k1 = s.l & ~s.t;
          s.k1 = s.v1 ^ s.k1;
          s.v1 = s.k1 | s.E1;
          s.k1 = s.k1 ^ s.E1;
          s.i = s.P & ~s.i1;
          s.g2 = s.i ^ s.g2;
          s.S = s.g2 ^ s.S;
          s.g2 = s.i1 | s.i;
          s.H0 = s.l & s.g2;
          s.H0 = s.i ^ s.H0;
          s.x2 = s.E1 & s.g2;
          s.x2 = s.l2 ^ s.x2;
          s.l2 = s.l & s.g2;
          s.l2 = s.t ^ s.l2;
          s.l2 = s.l2 ^ s.E1;
          s.e2 = s.l & s.g2;
          s.e2 = s.i1 ^ s.e2;
          s.e2 = s.e2 | s.E1;
          s.i = s.l & s.i;
          s.i = s.t ^ s.i;
          s.e2 = s.i ^ s.e2;
          s.i = s.l & s.i1;
          s.u0 = s.i ^ s.u0;
          s.i = s.l & s.i1;
          s.t = s.P & s.i1;
          s.i = s.t ^ s.i;
          s.H1 = s.i ^ s.H1;
          s.t = s.t ^ s.l;
          s.v1 = s.t ^ s.v1;
          s.t = s.i1 | s.P;
          s.t = s.l & ~s.t;
          s.t = s.g2 ^ s.t;
          s.t = s.t & ~s.E1;
          s.t = s.H0 ^ s.t;
          s.S0 = s.C1 & ~s.S0;
          s.S0 = s.U0 ^ s.S0;
          s.S0 = s.S0 & ~s.E;
          s.U0 = s.P0 ^ s.C1;
          s.c2 = s.U0 ^ s.c2;
          s.c2 = s.F2 | s.c2;
          s.H0 = s.e1 & s.C1;
          s.g2 = s.P0 & s.C1;
          s.H0 = s.g2 ^ s.H0;
          s.H0 = s.K | s.H0;
          s.i = s.e1 & ~s.g2;
          s.i = s.g2 ^ s.i;
          s.i = s.i & ~s.F2;
          s.X1 = s.e1 & ~s.g2;
          s.X1 = s.W ^ s.X1;
          s.X1 = s.X1 & ~s.K;
          s.D1 = s.e1 & ~s.g2;
          s.D1 = s.C1 ^ s.D1;
          s.X1 = s.D1 ^ s.X1;
          s.d = s.X1 ^ s.d;
          s.d = s.K1 | s.d;
          s.X1 = s.e1 & s.g2;
          s.X1 = s.W ^ s.X1;
          s.X1 = s.X1 & ~s.K;
          s.D1 = s.C1 & ~s.g2;
          s.D1 = s.e1 & ~s.D1;
          s.U1 = s.e1 & s.g2;
          s.U1 = s.K | s.U1;
          s.U1 = s.U0 ^ s.U1;
          s.i = s.U1 ^ s.i;
          s.d = s.i ^ s.d;
          // n1 is updated once here. The steps that follow mask many pending values with it, and
          // several of them end in updates to o, b1 and S.
          s.n1 = s.d ^ s.n1;
          s.a0 = s.n1 & s.a0;
          s.a0 = s.m2 ^ s.a0;
          s.a0 = s.p0 | s.a0;
          s.d = s.n1 & ~s.m2;
          s.d = s.m2 ^ s.d;
          s.i = s.p0 | s.d;
          s.U1 = s.n1 & ~s.m2;
          s.U0 = s.n1 & s.m2;
          s.U0 = s.F0 ^ s.U0;
          s.u0 = s.n1 & s.u0;
          s.u0 = s.v1 ^ s.u0;
          s.v1 = s.n1 & s.T0;
          s.v1 = s.w0 ^ s.v1;
          s.Q1 = s.p0 | s.v1;
          s.w1 = s.p0 | s.v1;
          s.n0 = s.n1 & s.w0;
          s.y1 = s.n0 ^ s.y1;
          s.n0 = s.n1 & s.X;
          s.N1 = s.n1 & s.T0;
          s.N1 = s.N1 & ~s.p0;
          s.N1 = s.U0 ^ s.N1;
          s.r = s.n1 & ~s.r;
          s.r = s.i0 ^ s.r;
          s.r = s.f2 & s.r;
          s.X = s.X ^ s.n1;
          s.X = s.p0 | s.X;
          s.X = s.d ^ s.X;
          s.d = s.n1 & s.m2;
          s.d = s.m2 ^ s.d;
          s.d = s.d & ~s.p0;
          s.i0 = s.p0 & ~s.n1;
          s.m2 = s.n1 & s.m2;
          s.m2 = s.T0 ^ s.m2;
          s.m2 = s.p0 | s.m2;
          s.U0 = s.n1 & ~s.T0;
          s.U0 = s.F0 ^ s.U0;
          s.M0 = s.U0 & s.p0;
          s.M0 = s.v1 ^ s.M0;
          s.w1 = s.U0 ^ s.w1;
          s.h2 = s.n1 & s.h2;
          s.h2 = s.O1 ^ s.h2;
          s.Q1 = s.h2 ^ s.Q1;
          s.h2 = s.n1 & ~s.F0;
          s.h2 = s.T0 ^ s.h2;
          s.m2 = s.h2 ^ s.m2;
          s.e2 = s.n1 & ~s.e2;
          s.e2 = s.t ^ s.e2;
          s.h2 = s.n1 & ~s.T0;
          s.h2 = s.O1 ^ s.h2;
          s.B2 = s.n1 & ~s.B2;
          s.B2 = s.k1 ^ s.B2;
          s.r = s.B2 ^ s.r;
          s.o = s.r ^ s.o;
          s.r = s.n1 & ~s.w0;
          s.r = s.z2 ^ s.r;
          s.r = s.p0 | s.r;
          s.r = s.h2 ^ s.r;
          s.h2 = s.n1 & s.T0;
          s.h2 = s.T0 ^ s.h2;
          s.i = s.h2 ^ s.i;
          s.l2 = s.l2 | s.n1;
          s.l2 = s.t ^ s.l2;
          s.H1 = s.n1 & ~s.H1;
          s.H1 = s.I1 ^ s.H1;
          s.H1 = s.H1 & s.f2;
          s.H1 = s.u0 ^ s.H1;
          s.b1 = s.H1 ^ s.b1;
          s.S = s.n1 & s.S;
          s.S = s.Y1 ^ s.S;
          s.S = s.f2 & ~s.S;
          s.S = s.e2 ^ s.S;
          s.S = s.S ^ s.y0;
          // The updated S is complemented into e2. The same pattern follows for s1 into l2, m0
          // into E0 and I0 into w2, each right after the last update of the source field in this
          // method.
          s.e2 = ~s.S;
          s.s1 = s.n1 & ~s.s1;
          s.s1 = s.x2 ^ s.s1;
          s.s1 = s.f2 & ~s.s1;
          s.s1 = s.l2 ^ s.s1;
          s.s1 = s.s1 ^ s.K;
          s.l2 = ~s.s1;
          s.w0 = s.w0 ^ s.n1;
          s.a0 = s.w0 ^ s.a0;
          s.R1 = s.C1 & s.R1;
          s.R1 = s.F2 ^ s.R1;
          s.L1 = s.R1 ^ s.L1;
          s.L1 = s.M | s.L1;
          s.R1 = s.e1 & s.C1;
          s.R1 = s.C1 ^ s.R1;
          s.R1 = s.R1 & ~s.K;
          s.R1 = s.P0 ^ s.R1;
          s.R1 = s.F2 | s.R1;
          s.w0 = s.e1 & ~s.C1;
          s.w0 = s.w0 & ~s.K;
          // a is written only here, after its single earlier read into v1. Its new value, B ^ (C1
          // & ~old a), goes into k2 and from there into Z.
          s.a = s.C1 & ~s.a;
          s.a = s.B ^ s.a;
          s.k2 = s.a ^ s.k2;
          s.L1 = s.k2 ^ s.L1;
          // Z is updated here. L1 and k2 both take Z & ~e0 straight away, and each is folded again
          // once the second f update exists.
          s.Z = s.L1 ^ s.Z;
          s.L1 = s.Z & ~s.e0;
          s.k2 = s.Z & ~s.e0;
          s.v0 = s.C1 & ~s.v0;
          s.v0 = s.a1 ^ s.v0;
          s.v0 = s.v0 & ~s.E;
          s.A1 = s.C1 & ~s.A1;
          s.A1 = s.f0 ^ s.A1;
          s.S0 = s.A1 ^ s.S0;
          s.S0 = s.S0 & ~s.M;
          s.S0 = s.C2 ^ s.S0;
          // d0 is updated and immediately masks s2, m0, w2 and V0, which lead to the updates of
          // u1, m0, I0 and k.
          s.d0 = s.S0 ^ s.d0;
          s.s2 = s.d0 & ~s.s2;
          s.s2 = s.A2 ^ s.s2;
          s.u1 = s.s2 ^ s.u1;
          // s2 is reused to hold the complement of the updated u1. Its earlier value was consumed
          // just above.
          s.s2 = ~s.u1;
          s.m0 = s.d0 & s.m0;
          s.m0 = s.E0 ^ s.m0;
          s.m0 = s.m0 ^ s.F2;
          s.E0 =~s.m0;
          s.w2 = s.d0 & ~s.w2;
          s.w2 = s.h1 ^ s.w2;
          s.I0 = s.w2 ^ s.I0;
          s.w2 = ~s.I0;
          s.V0 = s.d0 & s.V0;
          s.V0 = s.M1 ^ s.V0;
          s.k = s.V0 ^ s.k;
          // V0 is reused for C1 ^ e1 because its previous value was just consumed by the k update.
          s.V0 = s.C1 ^ s.e1;
          s.H0 = s.V0 ^ s.H0;
          s.V0 = s.P0 | s.C1;
          s.M1 = s.e1 & ~s.V0;
          s.M1 = s.g2 ^ s.M1;
          s.g2 = s.e1 & s.V0;
          s.g2 = s.V0 ^ s.g2;
          s.g2 = s.K | s.g2;
          s.g2 = s.M1 ^ s.g2;
          s.s = s.V0 ^ s.s;
          s.s = s.s & ~s.F2;
          s.s = s.g2 ^ s.s;
          s.g2 = s.e1 & ~s.V0;
          s.g2 = s.P0 ^ s.g2;
          s.g2 = s.g2 & ~s.K;
          s.g2 = s.y2 ^ s.g2;
          s.c2 = s.g2 ^ s.c2;
          s.g2 = s.e1 & ~s.V0;
          s.g2 = s.W ^ s.g2;
          s.g2 = s.g2 & s.K;
          s.g2 = s.P0 ^ s.g2;
          s.R1 = s.g2 ^ s.R1;
          s.R1 = s.R1 | s.K1;
          s.R1 = s.s ^ s.R1;
          // f is updated a second time, at the end of its chain. The block that follows rebuilds
          // many values from this newer f, so it must stay after this line.
          s.f = s.R1 ^ s.f;
          // R1 and h1 both start as f & ~G0 using the f just updated, and s is set to f & ~e0. g2
          // = f & ~s then reduces to f & e0.
          s.R1 = s.f & ~s.G0;
          s.s = s.f & ~s.e0;
          s.g2 = s.f & ~s.s;
          s.g2 = s.Z & ~s.g2;
          s.k2 = s.s ^ s.k2;
          s.W = s.s ^ s.Z;
          s.y2 = s.Z & s.s;
          s.M1 = s.Z & s.s;
          s.h1 = s.f & ~s.G0;
          s.h1 = s.v ^ s.h1;
          s.A2 = s.f & ~s.v;
          // S0 = f ^ v seeds two pairs: C2 and f0 both become G0 | S0, and A1 and a1 both become
          // S0 & ~G0.
          s.S0 = s.f ^ s.v;
          s.C2 = s.G0 | s.S0;
          s.A1 = s.S0 & ~s.G0;
          s.f0 = s.G0 | s.S0;
          s.a1 = s.S0 & ~s.G0;
          s.a = s.Z & s.f;
          s.x2 = s.Z & ~s.f;
          s.Y1 = s.G0 | s.f;
          s.Y1 = s.S0 ^ s.Y1;
          s.S0 = s.v | s.f;
          s.H1 = s.G0 | s.S0;
          s.S0 = s.S0 & ~s.v;
          s.u0 = s.G0 | s.S0;
          s.H1 = s.S0 ^ s.H1;
          s.S0 = s.Z & s.f;
          s.I1 = s.Z & ~s.f;
          s.t = s.e0 | s.f;
          s.h2 = s.t ^ s.Z;
          s.z2 = s.Z & ~s.t;
          s.z2 = s.e0 ^ s.z2;
          s.B2 = s.Z & ~s.t;
          s.L1 = s.t ^ s.L1;
          s.L1 = s.T0 & ~s.L1;
          s.t = s.Z & ~s.f;
          s.t = s.s ^ s.t;
          s.k1 = s.f & s.v;
          s.O1 = s.v & ~s.k1;
          s.C2 = s.O1 ^ s.C2;
          s.a1 = s.O1 ^ s.a1;
          s.U0 = s.G0 | s.O1;
          s.U0 = s.O1 ^ s.U0;
          s.J1 = s.k1 ^ s.J1;
          s.k1 = s.e0 & ~s.f;
          s.O1 = s.Z & ~s.k1;
          s.g2 = s.k1 ^ s.g2;
          s.S0 = s.k1 ^ s.S0;
          s.M1 = s.k1 ^ s.M1;
          s.v1 = s.k1 | s.f;
          s.y2 = s.v1 ^ s.y2;
          s.O1 = s.v1 ^ s.O1;
          s.O1 = s.T0 & s.O1;
          s.v1 = s.Z & ~s.k1;
          s.v1 = s.k1 ^ s.v1;
          s.s0 = s.Z & s.k1;
          s.s0 = s.s ^ s.s0;
          s.I1 = s.k1 ^ s.I1;
          s.b2 = s.k1 ^ s.Z;
          s.K0 = s.Z & s.f;
          s.K0 = s.e0 ^ s.K0;
          s.J0 = s.e0 ^ s.f;
          s.R = s.Z & s.J0;
          s.R = s.e0 ^ s.R;
          s.O0 = s.J0 ^ s.Z;
          s.x2 = s.J0 ^ s.x2;
          s.J0 = s.v & ~s.f;
          s.R1 = s.J0 ^ s.R1;
          s.r0 = s.f ^ s.G0;
          s.V0 = s.V0 & ~s.C1;
          // K's old value was last read in the mixes above. It is only safe to
          // rebuild K here because all of those reads come first.
          s.K = s.K | s.V0;
          s.K = s.D1 ^ s.K;
          s.K = s.K & ~s.F2;
          s.D1 = s.e1 & ~s.C1;
          s.D1 = s.C1 ^ s.D1;
          s.X1 = s.D1 ^ s.X1;
          s.K = s.X1 ^ s.K;
          s.K = s.K & ~s.K1;
          s.K = s.c2 ^ s.K;
          // l1 is updated once. The values that follow pair it with L0.
          s.l1 = s.K ^ s.l1;
          // Two-input combinations of L0 and the new l1: K, D1, f1 and J get L0 & ~l1, c2 gets L0
          // ^ l1, and X1 and o1 get l1 | L0.
          s.K = s.L0 & ~s.l1;
          s.c2 = s.L0 ^ s.l1;
          s.X1 = s.l1 | s.L0;
          s.D1 = s.L0 & ~s.l1;
          s.o1 = s.l1 | s.L0;
          s.f1 = s.L0 & ~s.l1;
          s.J = s.L0 & ~s.l1;
          // L0 ^ (L0 & ~l1) reduces to L0 & l1. With L0=0b1100 and l1=0b1010 that is 0b1000, which
          // is then masked by i1 and cleared out of E1.
          s.J = s.L0 ^ s.J;
          s.J = s.J & s.i1;
          s.J = s.E1 & ~s.J;
          s.A0 = s.C1 & ~s.A0;
          s.A0 = s.B ^ s.A0;
          s.v0 = s.A0 ^ s.v0;
          s.v0 = s.v0 | s.M;
          s.v0 = s.a2 ^ s.v0;
          // D is updated here. The remaining steps reuse this new D heavily.
          s.D = s.v0 ^ s.D;
          s.v0 = s.t0 & ~s.D;
          s.v0 = s.L ^ s.v0;
          s.v0 = s.T | s.v0;
          s.a2 = s.q2 & ~s.D;
          s.a2 = s.q2 ^ s.a2;
          s.A0 = s.a2 & ~s.T;
          s.A2 = s.A2 & s.D;
          s.A2 = s.U0 ^ s.A2;
          s.A2 = s.L & s.A2;
          s.B = s.D | s.t0;
          s.B = s.h ^ s.B;
          s.B = s.T & ~s.B;
          s.A1 = s.D & ~s.A1;
          s.A1 = s.H1 ^ s.A1;
          s.H1 = s.X0 & ~s.D;
          // L ^ (D | L) reduces to D & ~L. With D=0b0110 and L=0b0011, both forms give 0b0100.
          s.V1 = s.D | s.L;
          s.V1 = s.L ^ s.V1;
          s.A0 = s.V1 ^ s.A0;
          s.S1 = s.V1 ^ s.S1;
          s.S1 = s.b0 & ~s.S1;
          s.S1 = s.A0 ^ s.S1;
          s.V1 = s.V1 & ~s.T;
          s.A0 = s.D | s.h;
          s.g1 = s.T & ~s.A0;
          s.g1 = s.X0 ^ s.g1;
          s.g1 = s.b0 & s.g1;
          s.n = s.T & ~s.A0;
          s.n = s.H1 ^ s.n;
          s.g1 = s.n ^ s.g1;
          s.A0 = s.T & ~s.A0;
          s.A0 = s.L ^ s.A0;
          s.A0 = s.b0 & ~s.A0;
          s.q0 = s.D | s.q0;
          s.q0 = s.t0 ^ s.q0;
          s.x1 = s.q0 ^ s.x1;
          s.A0 = s.x1 ^ s.A0;
          s.x1 = s.t2 ^ s.D;
          s.V1 = s.x1 ^ s.V1;
          s.C2 = s.C2 & ~s.D;
          s.C2 = s.U0 ^ s.C2;
          s.C2 = s.L & ~s.C2;
          s.U0 = s.Q0 & ~s.D;
          s.U0 = s.q2 ^ s.U0;
          s.Y0 = s.U0 ^ s.Y0;
          s.Y0 = s.b0 & s.Y0;
          s.v0 = s.U0 ^ s.v0;
          s.Q0 = s.Q0 & ~s.D;
          s.Q0 = s.T & ~s.Q0;
          s.Q0 = s.x1 ^ s.Q0;
          s.h1 = s.D & s.h1;
          s.h1 = s.r0 ^ s.h1;
          // r0 was last read by the h1 step just above, so it can now take T | D and be folded
          // into Y0.
          s.r0 = s.T | s.D;
          s.Y0 = s.r0 ^ s.Y0;
          s.f0 = s.D | s.f0;
          s.f0 = s.J0 ^ s.f0;
          s.f0 = s.L & s.f0;
          s.f0 = s.h1 ^ s.f0;
          s.J0 = s.D & s.J0;
          s.J0 = s.u0 ^ s.J0;
          s.J0 = s.L & ~s.J0;
          s.J0 = s.A1 ^ s.J0;
          s.A1 = s.q2 & ~s.D;
          s.A1 = s.t2 ^ s.A1;
          s.A1 = s.A1 & ~s.T;
          s.A1 = s.a2 ^ s.A1;
          s.A1 = s.b0 & ~s.A1;
          s.R1 = s.D & s.R1;
          s.R1 = s.Y1 ^ s.R1;
          s.C2 = s.R1 ^ s.C2;
          s.a1 = s.D & ~s.a1;
          s.a1 = s.J1 ^ s.a1;
          s.A2 = s.a1 ^ s.A2;
          s.a1 = s.t0 & ~s.D;
          s.a1 = s.X0 ^ s.a1;
          s.a1 = s.a1 & ~s.T;
          s.a1 = s.x1 ^ s.a1;
          s.A1 = s.a1 ^ s.A1;
          s.t2 = s.D | s.t2;
          s.t2 = s.t0 ^ s.t2;
          s.B = s.t2 ^ s.B;
          s.B = s.b0 & ~s.B;
          s.B = s.V1 ^ s.B;
          s.V1 = s.h & ~s.D;
          s.V1 = s.h ^ s.V1;
          s.V1 = s.V1 & ~s.T;
          s.V1 = s.D ^ s.V1;
          s.V1 = s.b0 & s.V1;
          s.V1 = s.v0 ^ s.V1;
          s.q2 = s.q2 & ~s.D;
          s.q2 = s.q2 & s.T;
          s.q2 = s.b0 & ~s.q2;
          s.q2 = s.Q0 ^ s.q2;
          s.Q0 = s.P0 & ~s.C1;
          s.Q0 = s.e1 & s.Q0;
          s.D2 = s.Q0 ^ s.D2;
          s.D2 = s.F2 | s.D2;
          s.D2 = s.V0 ^ s.D2;
          s.D2 = s.D2 & ~s.K1;
          s.w0 = s.Q0 ^ s.w0;
          s.w0 = s.F2 | s.w0;
          s.w0 = s.H0 ^ s.w0;
          s.D2 = s.w0 ^ s.D2;
          // D2 at this point combines the Q0, V0 and w0 terms, and it is XORed into x, which is
          // written only here in this method.
          s.x = s.D2 ^ s.x;
          // The final step keeps the bits of H that are clear in N0. N0 is not read again in this
          // method, so the new value is visible only through the CipherState afterwards.
          s.N0 = s.H & ~s.N0;
    }

/**
 * As in attach, the argument is the receiver and target is what gets passed. The argument is cast
 * to PayloadSink and given the target cast to Payload, and a mismatch on either cast throws
 * ClassCastException.
 */
@Override
public final void deliver(Object sink) {
    Payload payload = (Payload) target;
    ((PayloadSink) sink).accept(payload);
    }
}
