// Stand-in for Firebase In-App Messaging Display's display config module (obfuscated as
// internal.b.b.e): the two window flags the layout config factories read.
package com.google.firebase.inappmessaging.display.internal.b.b;

public class e_2 {
    public int a;
    public int b;

    public e_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
