package k;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   mv = {1, 4, 0},
   bv = {1, 0, 3},
   k = 2,
   d1 = {"\0\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0011\n\u0002\b\u0003\u001a#\u0010\u0003\u001a\b\u0012\u0004\u0012\u00028\u00000\u0002\"\u000b\b\0\u0010\u0001\u0018\u0001\u00a2\u0006\u0002\b\0H\u0086\b\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005"},
   d2 = {"Lk/f2/n;", "T", "", "a", "()[Ljava/lang/Object;", "kotlin-stdlib"}
)

public final class a {
   private static final <T> T[] a() {
      Intrinsics.reifiedOperationMarker(0, "T?");
      return (T[])(new Object[0]);
   }
   
}
