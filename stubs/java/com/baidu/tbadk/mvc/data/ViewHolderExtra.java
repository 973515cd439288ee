// Stand-in for the host's mvc view-holder extra: a type parameter only.
package com.baidu.tbadk.mvc.data;

public interface ViewHolderExtra {
}
