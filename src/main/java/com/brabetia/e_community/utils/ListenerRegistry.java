/*
 * Groups HelperPoList listeners by key, with one KeyListeners entry per key kept in insertion
 * order. Keys are matched with equals. A null key is ignored when adding and gives null when
 * looking up.
 */
package com.brabetia.e_community.utils;

import com.brabetia.e_community.bean.HelperPoList;

import java.util.ArrayList;

/**
 * 监听管理器
 */
public class ListenerRegistry {
    private ArrayList<KeyListeners> entries=new ArrayList<KeyListeners>();
    public void addListener(Object key,HelperPoList listener){
        if(key==null){
            return ;
        }
        // The loop keeps going after a match, and flag stops a new entry from being made once any
        // entry has taken the listener.
        boolean flag=false;
        for (KeyListeners keyListeners:entries){
            if (keyListeners.key.equals(key)){
                keyListeners.listeners.add(listener);
                flag=true;
            }
        }
        if(!flag){
            KeyListeners keyListeners = new KeyListeners();
            keyListeners.key=key;
            keyListeners.listeners.add(listener);
            entries.add(keyListeners);
        }
    }
    public ArrayList getListeners(Object key){
        if (key==null){
            return null;
        }
        for (ListenerRegistry.KeyListeners keyListeners:entries){
            if (keyListeners.key.equals(key)){
                // Returns the stored list itself, so the caller's changes show up in the registry.
                return keyListeners.listeners;
            }
        }
        return null;
    }
    public ArrayList<KeyListeners> getEntries(){
        return entries;
    }
    public class KeyListeners{
        public Object key;
        public ArrayList<HelperPoList> listeners=new ArrayList<HelperPoList>();
    }

}
