// Stand-in for the score-center SDK and its server: the boards are kept in memory, each with its best score.
package jp.maru.scorecenter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public class ScoreCenter{
	private static final ScoreCenter instance = new ScoreCenter();
	private final Map<String, Long> best = new TreeMap<String, Long>();
	private Context context;

	public static ScoreCenter getInstance(){
		return instance;
	}

	public void initialize(Context context){
		this.context = context;
	}

	public void hello(){
		Log.i("ScoreCenter", "hello");
	}

	public synchronized void postScore(String boardId, String score){
		long value = Long.parseLong(score);
		Long old = best.get(boardId);
		if(old == null || value > old){
			best.put(boardId, value);
		}
	}

	public synchronized void show(){
		StringBuilder text = new StringBuilder();
		for(Map.Entry<String, Long> board : best.entrySet()){
			text.append(board.getKey()).append(": ").append(board.getValue()).append('\n');
		}
		new AlertDialog.Builder(context).setTitle("Score").setMessage(text).show();
	}
}
