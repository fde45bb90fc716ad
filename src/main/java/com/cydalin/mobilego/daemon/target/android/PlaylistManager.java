package com.cydalin.mobilego.daemon.target.android;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Playlists;

import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.TargetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio playlists of the media store; each travels as a ContactGroup whose members carry the
 * audio id and their order.
 */
public class PlaylistManager extends ContentTarget implements TargetContainer {
    private final Uri playlistsUri = Playlists.EXTERNAL_CONTENT_URI;

    public PlaylistManager(Context context) {
        super(context);
    }

    private Uri membersUri(long playlistId) {
        return Playlists.Members.getContentUri("external", playlistId);
    }

    @Override
    public ITarget[] getChildren() {
        List<ITarget.ContactGroup> list = new ArrayList<ITarget.ContactGroup>();
        Cursor c = contentResolver.query(playlistsUri, new String[]{Playlists._ID, Playlists.NAME}, null, null, Playlists._ID);
        if (c != null) {
            while (c.moveToNext()) {
                ITarget.ContactGroup playlist = new ITarget.ContactGroup();
                playlist.setId(c.getString(0));
                playlist.name = c.getString(1);
                playlist.members = readMembers(c.getLong(0));
                list.add(playlist);
            }
            c.close();
        }
        return list.toArray(new ITarget.ContactGroup[0]);
    }

    private ArrayList<ITarget.GroupMember> readMembers(long playlistId) {
        ArrayList<ITarget.GroupMember> members = new ArrayList<ITarget.GroupMember>();
        Cursor c = contentResolver.query(membersUri(playlistId), new String[]{Playlists.Members._ID,
                Playlists.Members.AUDIO_ID, Playlists.Members.PLAY_ORDER}, null, null, Playlists.Members.PLAY_ORDER);
        if (c != null) {
            while (c.moveToNext()) {
                ITarget.GroupMember member = new ITarget.GroupMember();
                member.setId(c.getString(0));
                member.audioId = c.getString(1);
                member.order = c.getString(2);
                members.add(member);
            }
            c.close();
        }
        return members;
    }

    private int insertMembers(long playlistId, List<ITarget.GroupMember> members) {
        int count = 0;
        if (members == null) {
            return 0;
        }
        for (ITarget.GroupMember member : members) {
            if (member.state != null && member.state != ITarget.EIState.insert) {
                continue;
            }
            ContentValues values = new ContentValues();
            updateColumn(values, Playlists.Members.AUDIO_ID, member.audioId);
            updateColumn(values, Playlists.Members.PLAY_ORDER, member.order);
            Uri uri = contentResolver.insert(membersUri(playlistId), values);
            if (uri != null) {
                member.setId(ContentUris.parseId(uri));
                member.state = ITarget.EIState.insert;
                count++;
            }
        }
        return count;
    }

    @Override
    public int insertTarget(ITarget target) {
        ITarget.ContactGroup playlist = (ITarget.ContactGroup) target;
        ContentValues values = new ContentValues();
        updateColumn(values, Playlists.NAME, playlist.name);
        Uri uri = contentResolver.insert(playlistsUri, values);
        if (uri == null) {
            return 0;
        }
        playlist.setId(ContentUris.parseId(uri));
        playlist.state = ITarget.EIState.insert;
        insertMembers(playlist.getId_long(), playlist.members);
        return 1;
    }

    @Override
    public int removeTarget(ITarget target) {
        ITarget.ContactGroup playlist = (ITarget.ContactGroup) target;
        return contentResolver.delete(ContentUris.withAppendedId(playlistsUri, playlist.getId_long()), null, null);
    }

    @Override
    public int removeTargets(ITarget[] targets) {
        int count = 0;
        for (ITarget target : targets) {
            count += removeTarget(target);
        }
        return count;
    }

    /**
     * Renames the playlist and applies its members' changes: inserted ones are added, deleted
     * ones removed.
     */
    @Override
    public int updateTarget(ITarget target) {
        ITarget.ContactGroup playlist = (ITarget.ContactGroup) target;
        long id = playlist.getId_long();
        int count = 0;
        if (playlist.name != null) {
            ContentValues values = new ContentValues();
            values.put(Playlists.NAME, playlist.name);
            count += contentResolver.update(ContentUris.withAppendedId(playlistsUri, id), values, null, null);
        }
        if (playlist.members != null) {
            List<ITarget.GroupMember> added = new ArrayList<ITarget.GroupMember>();
            for (ITarget.GroupMember member : playlist.members) {
                if (member.state == ITarget.EIState.delete) {
                    count += contentResolver.delete(membersUri(id), Playlists.Members._ID + "=?", new String[]{member.getId()});
                } else if (member.state == ITarget.EIState.insert) {
                    added.add(member);
                }
            }
            count += insertMembers(id, added);
        }
        return count;
    }

    @Override
    public int deleteAll() {
        return contentResolver.delete(playlistsUri, Playlists._ID + ">0", null);
    }
}
