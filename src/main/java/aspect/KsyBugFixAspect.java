package aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * KsyYun bug fix: calls to logstats c.a(Context) are answered with an empty string
 */
@Aspect
public class KsyBugFixAspect {
    /**
     * Matches calls to this method whatever its return type, but only at call sites inside woven
     * code.
     */
    private static final String CALL_POINTCUT =
            "call(* com.ksyun.media.streamer.logstats.c.a(android.content.Context))";
    public static KsyBugFixAspect instance = null;
    private static Throwable initError = null;

    static {
        try {
            initInstance();
        } catch (Throwable e) {
            // Kept so getInstance can report why construction failed.
            initError = e;
        }
    }

    /**
     * getInstance
     *
     * @return KsyBugFixAspect
     * @throws NoAspectBoundException if the instance was not created
     */
    public static KsyBugFixAspect getInstance() throws NoAspectBoundException {
        if (instance == null) {
            throw new NoAspectBoundException("com.beldavex.sam.aop.AspectKSYBugFix", initError);
        } else {
            return instance;
        }
    }

    /**
     * isBound
     *
     * @return whether the instance exists
     */
    public static boolean isBound() {
        return instance != null;
    }

    /**
     * initiate instance
     */
    private static void initInstance() {
        instance = new KsyBugFixAspect();
    }

    /**
     * point cut
     */
    @Pointcut(CALL_POINTCUT)
    public void logStatsCall() {

    }

    /**
     * around call
     *
     * @param joinPoint join point
     * @return empty string
     */
    @Around("logStatsCall()")
    public Object aroundCall(JoinPoint joinPoint) {
        // Never proceeds with the join point, so the matched method body is skipped and every
        // matched call yields an empty string.
        return "";
    }
}
