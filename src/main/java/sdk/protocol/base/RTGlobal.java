/*
 * Process-wide holder of what plugins share: the application context, the latest activity, the
 * parsed project info, and the mutable role and recharge records. Readers call getInstance each
 * time, because reset swaps the instance and a kept reference would go on showing the old data.
 */
package sdk.protocol.base;

import android.app.Activity;
import android.content.Context;

import sdk.protocol.model.GameInfo;
import sdk.protocol.model.ProjectInfo;
import sdk.protocol.model.RechargeInfo;

/**
 * 全局数据
 */
public class RTGlobal {

    private static RTGlobal instance = new RTGlobal();

    private Activity     activity;
    private Context      context;
    private ProjectInfo  projectInfo;
    /**
     * Created eagerly so plugins can fill these records without null checks. projectInfo stays
     * null until initApplication parses the asset.
     */
    private GameInfo     gameInfo     = new GameInfo();
    private RechargeInfo rechargeInfo = new RechargeInfo();

    public static RTGlobal getInstance() {
        return instance;
    }

    /**
     * A new start drops what an earlier one left.
     */
    public static RTGlobal reset() {
        instance = new RTGlobal();
        return instance;
    }

    public Activity getActivity() { return activity; }
    public void setActivity(Activity activity) { this.activity = activity; }
    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public ProjectInfo getProjectInfo() { return projectInfo; }
    public void setProjectInfo(ProjectInfo projectInfo) { this.projectInfo = projectInfo; }
    public GameInfo getGameInfo() { return gameInfo; }
    public RechargeInfo getRechargeInfo() { return rechargeInfo; }
}
