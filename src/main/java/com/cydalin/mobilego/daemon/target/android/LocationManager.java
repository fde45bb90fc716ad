package com.cydalin.mobilego.daemon.target.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.VersionTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations the peer keeps on the phone (type, latitude, longitude), stored in the daemon's
 * preferences; each gets a new int id when added.
 */
public class LocationManager implements VersionTarget {
    private static final String PREFS = "daemon_locations";
    private static final String KEY = "locations";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public LocationManager(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static class Stored {
        int id;
        int type;
        double latitude;
        double longitude;
    }

    private List<Stored> load() {
        List<Stored> list = gson.fromJson(prefs.getString(KEY, "[]"), new TypeToken<List<Stored>>() {}.getType());
        return list == null ? new ArrayList<Stored>() : list;
    }

    private void save(List<Stored> list) {
        prefs.edit().putString(KEY, gson.toJson(list)).apply();
    }

    @Override
    public synchronized ITarget[] getChildren() {
        List<Stored> list = load();
        ITarget.LocationInfo[] result = new ITarget.LocationInfo[list.size()];
        for (int i = 0; i < result.length; i++) {
            Stored s = list.get(i);
            ITarget.LocationInfo info = new ITarget.LocationInfo();
            info.id = s.id;
            info.setId(String.valueOf(s.id));
            info.type = s.type;
            info.Latitude = s.latitude;
            info.Longitude = s.longitude;
            result[i] = info;
        }
        return result;
    }

    @Override
    public synchronized int insertTarget(ITarget target) {
        ITarget.LocationInfo info = (ITarget.LocationInfo) target;
        List<Stored> list = load();
        int next = 1;
        for (Stored s : list) {
            next = Math.max(next, s.id + 1);
        }
        Stored s = new Stored();
        s.id = next;
        s.type = info.type;
        s.latitude = info.Latitude;
        s.longitude = info.Longitude;
        list.add(s);
        save(list);
        info.id = next;
        info.setId(String.valueOf(next));
        return 1;
    }

    private static int idOf(ITarget.LocationInfo info) {
        long id = info.getId_long();
        return id > 0 ? (int) id : info.id;
    }

    @Override
    public synchronized int removeTarget(ITarget target) {
        int id = idOf((ITarget.LocationInfo) target);
        List<Stored> list = load();
        int before = list.size();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).id == id) {
                list.remove(i);
            }
        }
        save(list);
        return before - list.size();
    }

    @Override
    public int removeTargets(ITarget[] targets) {
        int count = 0;
        for (ITarget target : targets) {
            count += removeTarget(target);
        }
        return count;
    }

    @Override
    public synchronized int updateTarget(ITarget target) {
        ITarget.LocationInfo info = (ITarget.LocationInfo) target;
        int id = idOf(info);
        List<Stored> list = load();
        int count = 0;
        for (Stored s : list) {
            if (s.id == id) {
                s.type = info.type;
                s.latitude = info.Latitude;
                s.longitude = info.Longitude;
                count++;
            }
        }
        save(list);
        return count;
    }

    @Override
    public synchronized int deleteAll() {
        int count = load().size();
        save(new ArrayList<Stored>());
        return count;
    }
}
