/*
 * Shows the user screen with a web page button, a submit button and a registration block. The
 * block is hidden when the stored user already has an e-mail address. The user is read from
 * UserDao while the view is being created. Both buttons use ButtonActionClickListener with this
 * fragment and a different integer.
 */
package com.torberix.qib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.db.UserDao
import app.map.ButtonActionClickListener
import app.map.HiltUserFragment
import app.network.ApiService
import com.torberix.qib.databinding.FragmentUserBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UserFragment : HiltUserFragment() {
    @Inject
    lateinit var apiService: ApiService

    private var _binding: FragmentUserBinding? = null
    /**
     * Is public and throws if read before onCreateView.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var userDao: UserDao

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentUserBinding.inflate(layoutInflater)

        // The web page button uses the same listener class as the submit button, told apart by the
        // integer argument.
        binding.btnWebPage.setOnClickListener(ButtonActionClickListener(
            this,
            0
        ))

        // Hide the registration block once an e-mail is stored
        userDao.getUser()?.email?.let {
            // The block stays at its layout default when there is no stored user or the user's
            // e-mail is null.
            binding.registerAppBlock.setVisibility(View.GONE)
        }

        binding.btnSubmit.setOnClickListener(ButtonActionClickListener(
            this,
            1
        ))

        return binding.root
    }

    companion object {
        const val initialValue = 0
    }
}
